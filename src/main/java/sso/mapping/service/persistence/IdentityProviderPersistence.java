/*
 * Persistence contract keyed by client ID. Both find methods throw NoSuchIdentityProviderException
 * when no row matches, while fetchByPrimaryKey returns null. findAll pages from start inclusive to
 * end exclusive.
 */
package sso.mapping.service.persistence;

import com.liferay.portal.kernel.service.persistence.BasePersistence;

import java.util.List;

import sso.mapping.exception.NoSuchIdentityProviderException;
import sso.mapping.model.IdentityProvider;

public interface IdentityProviderPersistence
	extends BasePersistence<IdentityProvider> {

	public IdentityProvider create(String clientId);

	public IdentityProvider remove(String clientId)
		throws NoSuchIdentityProviderException;

	public IdentityProvider findByPrimaryKey(String clientId)
		throws NoSuchIdentityProviderException;

	public IdentityProvider fetchByPrimaryKey(String clientId);

	public List<IdentityProvider> findAll(int start, int end);

	public int countAll();

}
