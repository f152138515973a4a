/*
 * Model that saves itself through the service held by IdentityProviderLocalServiceUtil, adding
 * when new and updating otherwise; that service must be set first.
 */
package sso.mapping.model.impl;

import sso.mapping.model.IdentityProvider;
import sso.mapping.service.IdentityProviderLocalServiceUtil;

public class IdentityProviderImpl
	extends IdentityProviderModelImpl implements IdentityProvider {

	@Override
	public void persist() {
		if (isNew()) {
			IdentityProviderLocalServiceUtil.getService(
			).addIdentityProvider(this);
		}
		else {
			IdentityProviderLocalServiceUtil.getService(
			).updateIdentityProvider(this);
		}
	}

}
