/*
 * Declares no methods beyond the base and OSGi identity interfaces; its methods run in
 * portal-isolation transactions rolled back on PortalException or SystemException.
 */
package sso.mapping.service;

import com.liferay.portal.kernel.exception.PortalException;
import com.liferay.portal.kernel.exception.SystemException;
import com.liferay.portal.kernel.module.framework.service.IdentifiableOSGiService;
import com.liferay.portal.kernel.service.BaseService;
import com.liferay.portal.kernel.transaction.Isolation;
import com.liferay.portal.kernel.transaction.Transactional;

@Transactional(
	isolation = Isolation.PORTAL,
	rollbackFor = {PortalException.class, SystemException.class}
)
public interface IdentityProviderService
	extends BaseService, IdentifiableOSGiService {
}
