/*
 * Stores identity providers in the IdentityProvider table through ORM sessions and keeps
 * entity-cache entries keyed by client ID. The constructor registers the model, implementation,
 * key class and table with the base class. The data source and session factory arrive as OSGi
 * references tied to this module's bundle. Each database method opens a session, routes failures
 * through processException and closes the session in finally. Removal and update adjust the cache
 * only after their session work has succeeded.
 */
package sso.mapping.service.persistence.impl;

import com.liferay.portal.kernel.dao.orm.EntityCache;
import com.liferay.portal.kernel.dao.orm.FinderCache;
import com.liferay.portal.kernel.dao.orm.Query;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.dao.orm.SessionFactory;
import com.liferay.portal.kernel.service.persistence.impl.BasePersistenceImpl;

import java.io.Serializable;

import java.util.List;

import javax.sql.DataSource;

import org.osgi.service.component.annotations.Component;
import org.osgi.service.component.annotations.Reference;

import sso.mapping.exception.NoSuchIdentityProviderException;
import sso.mapping.model.IdentityProvider;
import sso.mapping.model.IdentityProviderTable;
import sso.mapping.model.impl.IdentityProviderImpl;
import sso.mapping.service.persistence.IdentityProviderPersistence;

@Component(service = IdentityProviderPersistence.class)
public class IdentityProviderPersistenceImpl
	extends BasePersistenceImpl<IdentityProvider>
	implements IdentityProviderPersistence {

	public IdentityProviderPersistenceImpl() {
		setModelClass(IdentityProvider.class);

		setModelImplClass(IdentityProviderImpl.class);
		setModelPKClass(String.class);

		setTable(IdentityProviderTable.INSTANCE);
	}

	@Override
	public void cacheResult(IdentityProvider identityProvider) {
		// Stores the entity under its client ID for later lookups by that key.
		entityCache.putResult(
			IdentityProviderImpl.class, identityProvider.getPrimaryKey(),
			identityProvider);
	}

	@Override
	public IdentityProvider create(String clientId) {
		IdentityProvider identityProvider = new IdentityProviderImpl();

		// Marked new so updateImpl and persist insert rather than merge.
		identityProvider.setNew(true);
		identityProvider.setPrimaryKey(clientId);

		return identityProvider;
	}

	@Override
	public IdentityProvider remove(String clientId)
		throws NoSuchIdentityProviderException {

		// The cast selects the Serializable overload, which looks the row up first.
		return remove((Serializable)clientId);
	}

	@Override
	public IdentityProvider remove(Serializable primaryKey)
		throws NoSuchIdentityProviderException {

		// An unknown key throws NoSuchIdentityProviderException here, before any delete is tried.
		return remove(findByPrimaryKey(primaryKey));
	}

	@Override
	protected IdentityProvider removeImpl(IdentityProvider identityProvider) {
		Session session = null;

		try {
			session = openSession();

			// Reloads by key inside this session so the delete acts on an attached instance; if
			// the row is already gone, nothing is deleted.
			identityProvider = (IdentityProvider)session.get(
				IdentityProviderImpl.class,
				identityProvider.getPrimaryKeyObj());

			if (identityProvider != null) {
				session.delete(identityProvider);
			}
		}
		catch (Exception exception) {
			throw processException(exception);
		}
		finally {
			closeSession(session);
		}

		// The cache entry is dropped only for a row that was found; otherwise null is returned.
		if (identityProvider != null) {
			entityCache.removeResult(
				IdentityProviderImpl.class, identityProvider);
		}

		return identityProvider;
	}

	@Override
	public IdentityProvider updateImpl(IdentityProvider identityProvider) {
		// Read up front because the flag is only cleared at the end.
		boolean isNew = identityProvider.isNew();

		Session session = null;

		try {
			session = openSession();

			// New rows are inserted, others merged; the merged instance replaces the argument, so
			// callers should keep the returned object.
			if (isNew) {
				session.save(identityProvider);
			}
			else {
				identityProvider = (IdentityProvider)session.merge(
					identityProvider);
			}
		}
		catch (Exception exception) {
			throw processException(exception);
		}
		finally {
			closeSession(session);
		}

		entityCache.putResult(
			IdentityProviderImpl.class, identityProvider, false, true);

		if (isNew) {
			// Cleared so a second update or persist on the same object merges instead of inserting
			// again.
			identityProvider.setNew(false);
		}

		identityProvider.resetOriginalValues();

		return identityProvider;
	}

	@Override
	public IdentityProvider findByPrimaryKey(Serializable primaryKey)
		throws NoSuchIdentityProviderException {

		IdentityProvider identityProvider = fetchByPrimaryKey(primaryKey);

		if (identityProvider == null) {
			// For key alpha the message reads "No IdentityProvider exists with the primary key
			// alpha".
			throw new NoSuchIdentityProviderException(
				_NO_SUCH_ENTITY_WITH_PRIMARY_KEY + primaryKey);
		}

		return identityProvider;
	}

	@Override
	public IdentityProvider findByPrimaryKey(String clientId)
		throws NoSuchIdentityProviderException {

		return findByPrimaryKey((Serializable)clientId);
	}

	@Override
	public IdentityProvider fetchByPrimaryKey(String clientId) {
		return fetchByPrimaryKey((Serializable)clientId);
	}

	@Override
	public List<IdentityProvider> findAll(int start, int end) {
		Session session = null;

		try {
			session = openSession();

			Query query = session.createQuery(_SQL_SELECT_IDENTITYPROVIDER);

			// QueryUtil.list applies the start and end range for the dialect; QueryUtil.ALL_POS
			// for both returns every row.
			return (List<IdentityProvider>)QueryUtil.list(
				query, getDialect(), start, end);
		}
		catch (Exception exception) {
			throw processException(exception);
		}
		finally {
			closeSession(session);
		}
	}

	@Override
	public int countAll() {
		Session session = null;

		try {
			session = openSession();

			Query query = session.createQuery(_SQL_COUNT_IDENTITYPROVIDER);

			// The count query yields a single Long, returned as an int.
			Long count = (Long)query.uniqueResult();

			return count.intValue();
		}
		catch (Exception exception) {
			throw processException(exception);
		}
		finally {
			closeSession(session);
		}
	}

	/**
	 * Binds only a DataSource published by the sso.mapping.service bundle; unbind "-" means no
	 * unbind method is called.
	 */
	@Override
	@Reference(
		target = "(origin.bundle.symbolic.name=sso.mapping.service)",
		unbind = "-"
	)
	public void setDataSource(DataSource dataSource) {
		super.setDataSource(dataSource);
	}

	/**
	 * Uses the same bundle filter, so sessions come from this module's own session factory.
	 */
	@Override
	@Reference(
		target = "(origin.bundle.symbolic.name=sso.mapping.service)",
		unbind = "-"
	)
	public void setSessionFactory(SessionFactory sessionFactory) {
		super.setSessionFactory(sessionFactory);
	}

	@Override
	protected EntityCache getEntityCache() {
		return entityCache;
	}

	@Override
	protected FinderCache getFinderCache() {
		return finderCache;
	}

	/**
	 * removeImpl, updateImpl and cacheResult use this, and the base class reaches it through
	 * getEntityCache.
	 */
	@Reference
	protected EntityCache entityCache;

	@Reference
	protected FinderCache finderCache;

	private static final String _NO_SUCH_ENTITY_WITH_PRIMARY_KEY =
		"No IdentityProvider exists with the primary key ";

	/**
	 * HQL over the mapped entity name, not SQL over the table.
	 */
	private static final String _SQL_COUNT_IDENTITYPROVIDER =
		"SELECT COUNT(identityProvider) FROM IdentityProvider identityProvider";

	private static final String _SQL_SELECT_IDENTITYPROVIDER =
		"SELECT identityProvider FROM IdentityProvider identityProvider";

}
