/*
 * Each start creates a new in-memory HSQLDB database, named with System.nanoTime, runs tables.sql
 * on it and wires the services by reflection. One proxy serves as DBManager, EntityCache,
 * FinderCache and Props: it answers HYPERSONIC for DBType methods and null otherwise, so caching
 * does nothing. The kernel query factories forward to Hibernate criteria classes, and each AOP
 * proxy calls the service directly without transaction advice. main adds each argument as a client
 * ID, then prints all rows and the count.
 */
package portal;

import com.liferay.portal.aop.AopService;
import com.liferay.portal.kernel.dao.db.DBManager;
import com.liferay.portal.kernel.dao.db.DBManagerUtil;
import com.liferay.portal.kernel.dao.db.DBType;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactory;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.EntityCache;
import com.liferay.portal.kernel.dao.orm.FinderCache;
import com.liferay.portal.kernel.dao.orm.OrderFactory;
import com.liferay.portal.kernel.dao.orm.OrderFactoryUtil;
import com.liferay.portal.kernel.dao.orm.ProjectionFactory;
import com.liferay.portal.kernel.dao.orm.ProjectionFactoryUtil;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactory;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.util.Props;
import com.liferay.portal.kernel.util.PropsUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import java.sql.Connection;

import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hsqldb.jdbc.JDBCDataSource;

import sso.mapping.model.IdentityProvider;
import sso.mapping.service.IdentityProviderLocalService;
import sso.mapping.service.IdentityProviderLocalServiceUtil;
import sso.mapping.service.base.IdentityProviderLocalServiceBaseImpl;
import sso.mapping.service.impl.IdentityProviderLocalServiceImpl;
import sso.mapping.service.impl.IdentityProviderServiceImpl;
import sso.mapping.service.persistence.impl.IdentityProviderPersistenceImpl;

/**
 * Stand-in for the portal deploying the module: the components get the
 * references that the jobs use as OSGi DS would, and their AOP proxies.
 */
public class Portal {

	public static void main(String[] args) throws Exception {
		start();

		IdentityProviderLocalService identityProviderLocalService =
			IdentityProviderLocalServiceUtil.getService();

		for (String clientId : args) {
			identityProviderLocalService.addIdentityProvider(
				identityProviderLocalService.createIdentityProvider(clientId));
		}

		for (IdentityProvider identityProvider :
				identityProviderLocalService.getIdentityProviders(
					QueryUtil.ALL_POS, QueryUtil.ALL_POS)) {

			System.out.println(identityProvider.getClientId());
		}

		System.out.println(
			"count: " +
				identityProviderLocalService.getIdentityProvidersCount());

		System.exit(0);
	}

	public static void start() throws Exception {
		Object portalServices = Proxy.newProxyInstance(
			Portal.class.getClassLoader(),
			new Class<?>[] {
				DBManager.class, EntityCache.class, FinderCache.class,
				Props.class
			},
			(proxy, method, args) ->
				(method.getReturnType() == DBType.class) ? DBType.HYPERSONIC :
					null);

		DBManagerUtil.setDBManager((DBManager)portalServices);
		PropsUtil.setProps((Props)portalServices);

		new DynamicQueryFactoryUtil().setDynamicQueryFactory(
			HibernateSessionFactory.wrap(
				DynamicQueryFactory.class, HibernateDynamicQuery.class));
		new OrderFactoryUtil().setOrderFactory(
			HibernateSessionFactory.wrap(OrderFactory.class, Order.class));
		new ProjectionFactoryUtil().setProjectionFactory(
			HibernateSessionFactory.wrap(
				ProjectionFactory.class, Projections.class));
		new RestrictionsFactoryUtil().setRestrictionsFactory(
			HibernateSessionFactory.wrap(
				RestrictionsFactory.class, Restrictions.class));

		JDBCDataSource dataSource = new JDBCDataSource();

		dataSource.setUrl("jdbc:hsqldb:mem:sso" + System.nanoTime());

		String sql = new String(
			Portal.class.getResourceAsStream(
				"/META-INF/sql/tables.sql"
			).readAllBytes());

		try (Connection connection = dataSource.getConnection()) {
			connection.createStatement().execute(sql);
		}

		IdentityProviderPersistenceImpl identityProviderPersistence =
			new IdentityProviderPersistenceImpl();

		identityProviderPersistence.setDataSource(dataSource);
		identityProviderPersistence.setSessionFactory(
			new HibernateSessionFactory(dataSource));

		_inject(
			identityProviderPersistence, IdentityProviderPersistenceImpl.class,
			"entityCache", portalServices);
		_inject(
			identityProviderPersistence, IdentityProviderPersistenceImpl.class,
			"finderCache", portalServices);

		IdentityProviderLocalServiceImpl identityProviderLocalService =
			new IdentityProviderLocalServiceImpl();

		_inject(
			identityProviderLocalService,
			IdentityProviderLocalServiceBaseImpl.class,
			"identityProviderPersistence", identityProviderPersistence);

		_setAopProxy(identityProviderLocalService);
		_setAopProxy(new IdentityProviderServiceImpl());
	}

	private static void _inject(
			Object component, Class<?> clazz, String name, Object value)
		throws Exception {

		Field field = clazz.getDeclaredField(name);

		field.setAccessible(true);

		field.set(component, value);
	}

	private static void _setAopProxy(AopService aopService) {
		aopService.setAopProxy(
			Proxy.newProxyInstance(
				Portal.class.getClassLoader(), aopService.getAopInterfaces(),
				(proxy, method, args) -> HibernateSessionFactory.invoke(
					method, aopService, args)));
	}

}
