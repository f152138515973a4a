/*
 * Static slot for the local service; it is null until setService runs, and volatile so each thread
 * sees the latest value.
 */
package sso.mapping.service;

public class IdentityProviderLocalServiceUtil {

	public static IdentityProviderLocalService getService() {
		return _service;
	}

	public static void setService(IdentityProviderLocalService service) {
		_service = service;
	}

	private static volatile IdentityProviderLocalService _service;

}
