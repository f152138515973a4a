/*
 * Model contract with a String primary key and a client ID, which IdentityProviderModelImpl backs
 * with a single field.
 */
package sso.mapping.model;

import com.liferay.portal.kernel.model.BaseModel;

public interface IdentityProviderModel extends BaseModel<IdentityProvider> {

	public String getPrimaryKey();

	public void setPrimaryKey(String primaryKey);

	public String getClientId();

	public void setClientId(String clientId);

}
