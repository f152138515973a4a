/*
 * Declares the local service for identity providers: create, add, update, delete and look up by
 * client ID, DSL and dynamic queries, and the generic persisted-model hooks. The interface-level
 * annotation runs each method in a portal-isolation transaction that rolls back on PortalException
 * or SystemException. Query and lookup methods are read-only with SUPPORTS propagation, joining a
 * transaction if one exists without starting one.
 */
package sso.mapping.service;

import com.liferay.petra.sql.dsl.query.DSLQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.Projection;
import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.model.PersistedModel;
import com.liferay.portal.kernel.module.framework.service.IdentifiableOSGiService;
import com.liferay.portal.kernel.service.BaseLocalService;
import com.liferay.portal.kernel.service.PersistedModelLocalService;
import com.liferay.portal.kernel.service.persistence.BasePersistence;
import com.liferay.portal.kernel.transaction.Isolation;
import com.liferay.portal.kernel.transaction.Propagation;
import com.liferay.portal.kernel.transaction.Transactional;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.io.Serializable;
import java.util.List;

import sso.mapping.model.IdentityProvider;

@Transactional(
	isolation = Isolation.PORTAL,
	rollbackFor = {PortalException.class, SystemException.class}
)
public interface IdentityProviderLocalService
	extends BaseLocalService, IdentifiableOSGiService,
			PersistedModelLocalService {

	public IdentityProvider addIdentityProvider(
		IdentityProvider identityProvider);

	// Runs without a transaction and only builds an unsaved object with this key; nothing is
	// stored until it is added or updated.
	@Transactional(enabled = false)
	public IdentityProvider createIdentityProvider(String clientId);

	public PersistedModel createPersistedModel(Serializable primaryKeyObj)
		throws PortalException;

	public IdentityProvider deleteIdentityProvider(
		IdentityProvider identityProvider);

	// Throws NoSuchIdentityProviderException for an unknown client ID, as the test's second delete
	// of alpha shows.
	public IdentityProvider deleteIdentityProvider(String clientId)
		throws PortalException;

	public PersistedModel deletePersistedModel(PersistedModel persistedModel)
		throws PortalException;

	// The caller picks the result type; the test reads a select of the whole table as a List of
	// IdentityProvider.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public <T> T dslQuery(DSLQuery dslQuery);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public int dslQueryCount(DSLQuery dslQuery);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public DynamicQuery dynamicQuery();

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public <T> List<T> dynamicQuery(DynamicQuery dynamicQuery);

	// start and end bound the returned rows; in the test, 0 and 1 give one row.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public <T> List<T> dynamicQuery(
		DynamicQuery dynamicQuery, int start, int end,
		OrderByComparator<T> orderByComparator);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public long dynamicQueryCount(DynamicQuery dynamicQuery);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public long dynamicQueryCount(
		DynamicQuery dynamicQuery, Projection projection);

	// Returns null for a missing key, where getIdentityProvider throws
	// NoSuchIdentityProviderException instead.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public IdentityProvider fetchIdentityProvider(String clientId);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public BasePersistence<IdentityProvider> getBasePersistence();

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public IdentityProvider getIdentityProvider(String clientId)
		throws PortalException;

	// start is inclusive and end exclusive: with three rows, 1 to 3 gives two, and
	// QueryUtil.ALL_POS for both gives all three.
	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public List<IdentityProvider> getIdentityProviders(int start, int end);

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public int getIdentityProvidersCount();

	@Transactional(propagation = Propagation.SUPPORTS, readOnly = true)
	public PersistedModel getPersistedModel(Serializable primaryKeyObj)
		throws PortalException;

	// The test calls this twice on one new object and still counts one row, so a repeat call does
	// not insert again.
	public IdentityProvider updateIdentityProvider(
		IdentityProvider identityProvider);

}
