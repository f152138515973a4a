/*
 * Kernel ORM objects here are proxies over Hibernate objects. The Forwarder unwraps proxied
 * arguments and maps kernel Types to Hibernate basic types by name. It then calls the first public
 * method with the same name and argument count whose parameters accept the arguments, where null
 * fits any type. Results that do not fit the kernel return type are wrapped in turn, and a result
 * equal to the target returns the proxy itself. openSession begins a transaction that closeSession
 * commits before closing.
 */
package portal;

import com.liferay.portal.kernel.dao.orm.Dialect;
import com.liferay.portal.kernel.dao.orm.ORMException;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.dao.orm.SessionFactory;
import com.liferay.portal.kernel.dao.orm.Type;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import java.sql.Connection;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.hibernate.cfg.AvailableSettings;
import org.hibernate.cfg.Configuration;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.query.NativeQuery;
import org.hibernate.query.Query;
import org.hibernate.type.StandardBasicTypes;

/**
 * Stand-in for the portal's ORM, over Hibernate ORM: a kernel ORM interface
 * calls the same-named method of the Hibernate object or class behind it, else
 * a static method here that takes that object first.
 */
public class HibernateSessionFactory implements SessionFactory {

	public static NativeQuery<?> createSynchronizedSQLQuery(
		org.hibernate.Session session, String sql, boolean strictName,
		String[] tableNames) {

		NativeQuery<?> nativeQuery = session.createNativeQuery(sql);

		nativeQuery.addSynchronizedQuerySpace(tableNames);

		return nativeQuery;
	}

	public static Object invoke(Method method, Object target, Object[] values)
		throws Throwable {

		try {
			method.setAccessible(true);

			return method.invoke(target, values);
		}
		catch (InvocationTargetException invocationTargetException) {
			throw invocationTargetException.getCause();
		}
	}

	public static List<?> list(Query<?> query, boolean unmodifiable) {
		List<?> list = query.list();

		return unmodifiable ? Collections.unmodifiableList(list) : list;
	}

	public static <T> T wrap(Class<T> type, Object target) {
		return type.cast(
			Proxy.newProxyInstance(
				type.getClassLoader(), new Class<?>[] {type},
				new Forwarder(target)));
	}

	public HibernateSessionFactory(DataSource dataSource) {
		Configuration configuration = new Configuration();

		configuration.addResource("META-INF/module-hbm.xml");
		configuration.getProperties().put(AvailableSettings.DATASOURCE, dataSource);
		configuration.setProperty(
			"hibernate.query.sql.jdbc_style_params_base", "true");

		_sessionFactory =
			(SessionFactoryImplementor)configuration.buildSessionFactory();
	}

	@Override
	public void closeSession(Session session) throws ORMException {
		if (session != null) {
			Forwarder forwarder = (Forwarder)Proxy.getInvocationHandler(
				session);
			org.hibernate.Session hibernateSession =
				(org.hibernate.Session)forwarder.target();

			hibernateSession.getTransaction().commit();

			hibernateSession.close();
		}
	}

	@Override
	public Session getCurrentSession() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Dialect getDialect() {
		return wrap(Dialect.class, _sessionFactory.getJdbcServices().getDialect());
	}

	@Override
	public Session openNewSession(Connection connection) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Session openSession() {
		org.hibernate.Session session = _sessionFactory.openSession();

		session.beginTransaction();

		return wrap(Session.class, session);
	}

	private static Class<?> _box(Class<?> clazz) {
		return MethodType.methodType(
			clazz
		).wrap(
		).returnType();
	}

	private static Method _find(Class<?> clazz, String name, Object[] values) {
		methods:
		for (Method method : clazz.getMethods()) {
			Class<?>[] parameterTypes = method.getParameterTypes();

			if (!name.equals(method.getName()) ||
				(parameterTypes.length != values.length)) {

				continue;
			}

			for (int i = 0; i < values.length; i++) {
				if ((values[i] != null) &&
					!_box(parameterTypes[i]).isInstance(values[i])) {

					continue methods;
				}
			}

			return method;
		}

		return null;
	}

	private static Object _unwrap(Object object) throws Exception {
		if (object instanceof Type type) {
			return StandardBasicTypes.class.getField(
				type.name()
			).get(null);
		}

		if ((object instanceof Proxy) &&
			(Proxy.getInvocationHandler(object) instanceof
				Forwarder forwarder)) {

			return forwarder.target();
		}

		return object;
	}

	private final SessionFactoryImplementor _sessionFactory;

	private record Forwarder(Object target) implements InvocationHandler {

		@Override
		public Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {

			Object[] values = new Object[
				(args == null) ? 1 : (args.length + 1)];

			values[0] = target;

			for (int i = 1; i < values.length; i++) {
				values[i] = _unwrap(args[i - 1]);
			}

			Object[] targetValues = Arrays.copyOfRange(
				values, 1, values.length);

			boolean isStatic = target instanceof Class;

			Method targetMethod = _find(
				isStatic ? (Class<?>)target : target.getClass(),
				method.getName(), targetValues);

			Object result = (targetMethod != null) ?
				HibernateSessionFactory.invoke(
					targetMethod, isStatic ? null : target, targetValues) :
				HibernateSessionFactory.invoke(
					_find(
						HibernateSessionFactory.class, method.getName(),
						values),
					null, values);

			Class<?> returnType = method.getReturnType();

			if ((result == null) || _box(returnType).isInstance(result)) {
				return result;
			}

			if (result == target) {
				return proxy;
			}

			return wrap(returnType, result);
		}

	}

}
