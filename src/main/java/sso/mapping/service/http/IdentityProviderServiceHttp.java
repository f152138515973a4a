package sso.mapping.service.http;

/**
 * Provides the HTTP utility for the
 * {@link sso.mapping.service.IdentityProviderServiceUtil} service utility.
 *
 * @generated
 */
public class IdentityProviderServiceHttp {
}
