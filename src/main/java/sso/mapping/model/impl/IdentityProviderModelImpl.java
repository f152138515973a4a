/*
 * Holds one value, the client ID, which is both the primary key and the only column, so every key
 * accessor reads or writes the same field. Copies and ordering follow that key, and both entity
 * and finder caching are switched on.
 */
package sso.mapping.model.impl;

import com.liferay.portal.kernel.model.impl.BaseModelImpl;

import java.io.Serializable;

import sso.mapping.model.IdentityProvider;
import sso.mapping.model.IdentityProviderModel;

public class IdentityProviderModelImpl
	extends BaseModelImpl<IdentityProvider> implements IdentityProviderModel {

	@Override
	public String getPrimaryKey() {
		return _clientId;
	}

	@Override
	public void setPrimaryKey(String primaryKey) {
		setClientId(primaryKey);
	}

	@Override
	public Serializable getPrimaryKeyObj() {
		return _clientId;
	}

	@Override
	public void setPrimaryKeyObj(Serializable primaryKeyObj) {
		// A key that is not a String throws ClassCastException here.
		setPrimaryKey((String)primaryKeyObj);
	}

	@Override
	public Class<?> getModelClass() {
		return IdentityProvider.class;
	}

	@Override
	public String getModelClassName() {
		return IdentityProvider.class.getName();
	}

	@Override
	public String getClientId() {
		return _clientId;
	}

	@Override
	public void setClientId(String clientId) {
		_clientId = clientId;
	}

	@Override
	public Object clone() {
		// Builds the concrete IdentityProviderImpl, so the copy can persist itself; only the
		// client ID is copied over.
		IdentityProviderImpl identityProviderImpl = new IdentityProviderImpl();

		identityProviderImpl.setClientId(getClientId());

		return identityProviderImpl;
	}

	@Override
	public IdentityProvider cloneWithOriginalValues() {
		return (IdentityProvider)clone();
	}

	@Override
	public int compareTo(IdentityProvider identityProvider) {
		// Orders by client ID string comparison; a null key on either side throws
		// NullPointerException.
		return getPrimaryKey().compareTo(identityProvider.getPrimaryKey());
	}

	@Override
	public boolean isEntityCacheEnabled() {
		return true;
	}

	@Override
	public boolean isFinderCacheEnabled() {
		return true;
	}

	private String _clientId;

}
