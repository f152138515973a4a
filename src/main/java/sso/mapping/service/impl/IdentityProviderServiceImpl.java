/*
 * Remote service for IdentityProvider with no members of its own; its behavior comes from the
 * inherited base class.
 */
package sso.mapping.service.impl;

import com.liferay.portal.aop.AopService;

import org.osgi.service.component.annotations.Component;

import sso.mapping.service.base.IdentityProviderServiceBaseImpl;

/**
 * These two properties set the JSON web service context name and path for this AopService
 * component.
 */
@Component(
	property = {
		"json.web.service.context.name=identityprovider",
		"json.web.service.context.path=IdentityProvider"
	},
	service = AopService.class
)
public class IdentityProviderServiceImpl extends IdentityProviderServiceBaseImpl {
}
