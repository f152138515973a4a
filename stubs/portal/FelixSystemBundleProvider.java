/*
 * Each call builds and starts a new framework instance.
 */
package portal;

import com.liferay.portal.kernel.module.util.SystemBundleProvider;

import java.util.Map;

import org.apache.felix.framework.Felix;

import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

/**
 * Stand-in for the portal's OSGi container: an embedded Apache Felix.
 */
public class FelixSystemBundleProvider implements SystemBundleProvider {

	@Override
	public Bundle getSystemBundle() {
		Felix felix = new Felix(
			Map.of(Constants.FRAMEWORK_STORAGE, "target/felix-cache"));

		try {
			felix.start();
		}
		catch (Exception exception) {
			throw new IllegalStateException(exception);
		}

		return felix;
	}

}
