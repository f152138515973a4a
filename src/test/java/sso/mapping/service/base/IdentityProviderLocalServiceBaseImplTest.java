/*
 * Exercises the local service end to end. Before each test, Portal.start wires a fresh service
 * over a new in-memory database, so each test begins with an empty table. _add creates and then
 * adds one provider per client ID. The tests check counts, lookups, deletion, paging, DSL and
 * dynamic queries, persist on the model, and service shutdown.
 */
package sso.mapping.service.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.liferay.petra.sql.dsl.DSLQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.ProjectionFactoryUtil;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.model.PersistedModel;
import com.liferay.portal.kernel.util.OrderByComparatorFactoryUtil;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import portal.Portal;

import sso.mapping.exception.NoSuchIdentityProviderException;
import sso.mapping.model.IdentityProvider;
import sso.mapping.model.IdentityProviderTable;
import sso.mapping.service.IdentityProviderLocalService;
import sso.mapping.service.IdentityProviderLocalServiceUtil;
import sso.mapping.service.IdentityProviderService;
import sso.mapping.service.IdentityProviderServiceUtil;
import sso.mapping.service.impl.IdentityProviderLocalServiceImpl;
import sso.mapping.service.impl.IdentityProviderServiceImpl;

public class IdentityProviderLocalServiceBaseImplTest {

	@BeforeEach
	public void setUp() throws Exception {
		Portal.start();

		_service = IdentityProviderLocalServiceUtil.getService();
	}

	@Test
	public void testAdd() {
		_add("alpha");

		assertEquals(1, _service.getIdentityProvidersCount());
	}

	@Test
	public void testDelete() throws Exception {
		_add("alpha", "beta");

		// Deletes once by key and once by object, so the later delete of alpha finds nothing and
		// throws.
		_service.deleteIdentityProvider("alpha");
		_service.deleteIdentityProvider(_service.getIdentityProvider("beta"));

		assertEquals(0, _service.getIdentityProvidersCount());
		assertThrows(
			NoSuchIdentityProviderException.class,
			() -> _service.deleteIdentityProvider("alpha"));
	}

	@Test
	public void testDSLQuery() {
		_add("a", "b");

		IdentityProviderTable table = IdentityProviderTable.INSTANCE;

		// Selects whole rows whose clientId equals b; of the two added, only b matches, while the
		// count over the whole table sees both.
		List<IdentityProvider> identityProviders = _service.dslQuery(
			DSLQueryFactoryUtil.select(
				table
			).from(
				table
			).where(
				table.clientId.eq("b")
			));

		assertEquals("b", identityProviders.get(0).getClientId());
		assertEquals(1, identityProviders.size());
		assertEquals(
			2, _service.dslQueryCount(DSLQueryFactoryUtil.count().from(table)));
	}

	@Test
	public void testDynamicQuery() {
		_add("alpha", "beta", "able");

		// a% matches alpha and able but not beta, so both list and count give 2; b% matches only
		// beta, counted through a row-count projection.
		assertEquals(2, _service.dynamicQuery(_like("a%")).size());
		assertEquals(2, _service.dynamicQueryCount(_like("a%")));
		assertEquals(
			1,
			_service.dynamicQueryCount(
				_like("b%"), ProjectionFactoryUtil.rowCount()));

		// Sorted by clientId descending (false), the a% matches come as alpha then able, and the
		// range 0 to 1 keeps only alpha.
		List<IdentityProvider> identityProviders = _service.dynamicQuery(
			_like("a%"), 0, 1,
			OrderByComparatorFactoryUtil.<IdentityProvider>create(
				"IdentityProvider", "clientId", false));

		assertEquals("alpha", identityProviders.get(0).getClientId());
		assertEquals(1, identityProviders.size());
	}

	@Test
	public void testListAndCount() {
		_add("alpha", "beta", "gamma");

		assertEquals(
			3,
			_service.getIdentityProviders(
				QueryUtil.ALL_POS, QueryUtil.ALL_POS
			).size());
		// From 1 inclusive to 3 exclusive skips the first of three rows and returns two.
		assertEquals(2, _service.getIdentityProviders(1, 3).size());
		assertEquals(3, _service.getIdentityProvidersCount());
	}

	@Test
	public void testLookUp() throws Exception {
		_add("alpha");

		assertEquals(
			"alpha", _service.getIdentityProvider("alpha").getClientId());
		// fetch gives null for a missing key, while get throws.
		assertNull(_service.fetchIdentityProvider("beta"));
		assertThrows(
			NoSuchIdentityProviderException.class,
			() -> _service.getIdentityProvider("beta"));
	}

	@Test
	public void testPersistedModel() throws Exception {
		// The model starts new; a count of 1 after two persists shows the second call did not
		// insert again.
		PersistedModel persistedModel = _service.createPersistedModel("alpha");

		persistedModel.persist();
		persistedModel.persist();

		assertEquals(1, _service.getIdentityProvidersCount());

		_service.deletePersistedModel(_service.getPersistedModel("alpha"));

		assertNull(_service.fetchIdentityProvider("alpha"));
	}

	@Test
	public void testStart() {
		assertEquals(
			IdentityProviderLocalService.class.getName(),
			_service.getOSGiServiceIdentifier());
		assertEquals(
			IdentityProviderService.class.getName(),
			IdentityProviderServiceUtil.getService(
			).getOSGiServiceIdentifier());

		// Deactivating fresh instances empties both static service slots, as the asserts below
		// check; setUp fills them again before each test.
		new IdentityProviderLocalServiceImpl().deactivate();
		new IdentityProviderServiceImpl().deactivate();

		assertNull(IdentityProviderLocalServiceUtil.getService());
		assertNull(IdentityProviderServiceUtil.getService());
	}

	@Test
	public void testUpdate() {
		// Updating a new object twice leaves one row: the first call inserts, and the second does
		// not add another.
		_service.updateIdentityProvider(
			_service.updateIdentityProvider(
				_service.createIdentityProvider("alpha")));

		assertEquals(1, _service.getIdentityProvidersCount());
	}

	private void _add(String... clientIds) {
		for (String clientId : clientIds) {
			_service.addIdentityProvider(
				_service.createIdentityProvider(clientId));
		}
	}

	private DynamicQuery _like(String pattern) {
		// Starts from the service's query over identity providers and adds a LIKE on clientId,
		// where % matches any run of characters.
		DynamicQuery dynamicQuery = _service.dynamicQuery();

		return dynamicQuery.add(
			RestrictionsFactoryUtil.like("clientId", pattern));
	}

	private IdentityProviderLocalService _service;

}
