/*
 * Thrown when a lookup finds no identity provider for a key.
 */
package sso.mapping.exception;

import com.liferay.portal.kernel.exception.NoSuchModelException;

public class NoSuchIdentityProviderException extends NoSuchModelException {

	public NoSuchIdentityProviderException(String msg) {
		super(msg);
	}

}
