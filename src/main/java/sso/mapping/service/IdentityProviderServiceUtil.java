/*
 * Static slot for IdentityProviderService; the test shows it null after deactivate.
 */
package sso.mapping.service;

public class IdentityProviderServiceUtil {

	public static IdentityProviderService getService() {
		return _service;
	}

	public static void setService(IdentityProviderService service) {
		_service = service;
	}

	private static volatile IdentityProviderService _service;

}
