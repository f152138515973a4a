/*
 * Declares no members of its own, so all its behavior comes from the inherited base class.
 */
package sso.mapping.service.impl;

import com.liferay.portal.aop.AopService;

import org.osgi.service.component.annotations.Component;

import sso.mapping.service.base.IdentityProviderLocalServiceBaseImpl;

/**
 * The model.class.name property ties this AopService component to the IdentityProvider model.
 */
@Component(
	property = "model.class.name=sso.mapping.model.IdentityProvider",
	service = AopService.class
)
public class IdentityProviderLocalServiceImpl
	extends IdentityProviderLocalServiceBaseImpl {
}
