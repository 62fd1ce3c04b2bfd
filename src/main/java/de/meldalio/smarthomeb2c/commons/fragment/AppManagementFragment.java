/*
 * A web-view screen whose page URL comes from the MANAGE_APPS endpoint. Back finishes the whole
 * activity with result code 411 instead of navigating within the page.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.UrlBuilder2;

import navigation.FragmentBackHandler;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppManagementFragment extends AuroraWebviewFragment implements
	FragmentBackHandler {

	public static final String TAG = "AppManagementFragment";
	private static final Logger LOG2 = LoggerFactory.getLogger(AppManagementFragment.class);
	@Inject AppScreenNavigator registrar;

	@Override
	public boolean onBackPressed() {
		// custom result code reported to the calling activity
		fragmentActivity.setResult(411);
		fragmentActivity.finish();
		return true;
	}

	@Override
	protected String getTitle() {
		return webUrlBuilder.buildUrl(UrlBuilder2.Endpoint.MANAGE_APPS);
	}

	/**
	 * Replaces the base handling: stores the gateway id in the client and the preferences, then
	 * shows the activation success screen instead of notifying a host.
	 */
	@Override
	protected void onGatewayRegistered(String gatewayId) {
		LOG2.debug("Gateway registration finished for {}", gatewayId);

		mobileClient.setGatewayId(gatewayId);
		preferences.setGatewayId(gatewayId);

		// The parent fragment manager is only available while the fragment is attached.
		if (isAdded()){
		registrar.showGatewayActivationSuccess(getParentFragmentManager());
		}
	}
}
