/*
 * Adds self-persistence to the client ID model; IdentityProviderImpl implements both.
 */
package sso.mapping.model;

import com.liferay.portal.kernel.model.PersistedModel;

public interface IdentityProvider
	extends IdentityProviderModel, PersistedModel {
}
