package gateway.discovery;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.speedport.UpnpDevice;

import java.util.ArrayList;

/**
 * A View for the Gateway Discovery process
 * <p>
 * Supported flows:
 * <ul>
 * <li> Single device flow - One gateway found, its screen is shown.</li>
 * <li> Multi device flow - Multiple gateways found, the user chooses one to add. </li>
 * <li> No gateway is found in the network. </li>
 * </ul>
 */
public interface GatewayDiscoveryView extends MvpView {

	/**
	 * Shows the Speed port discovered page.
	 *
	 * @param sn Serial number of the device.
	 */
	void showSpeedport(final String sn);

	/**
	 * Shows the Speed port not found page.
	 */
	void showNoGateway();

	/**
	 * Shows the screen with non-Speedport devices
	 *
	 * @param sn Serial number of the device.
	 */
	void showOtherGateway(final String sn);

	/**
	 * In case of multiple gateways discovered, this call should request the
	 * user to choose which device to add.
	 *
	 * @param homeBases A {@link UpnpDevice} list of discovered home base devices in the network
	 */
	void showGatewayChoices(final ArrayList<UpnpDevice> homeBases);

	/**
	 * Stands in when no view is attached, so the presenter can call view() at any time without a
	 * null check; every call is silently ignored.
	 */
	class NullGatewayDiscoveryView implements GatewayDiscoveryView {
		@Override
		public void showOtherGateway(String sn) {
		}

		@Override
		public void showNoGateway() {
		}

		@Override
		public void showSpeedport(final String sn) {
		}

		@Override
		public void showGatewayChoices(final ArrayList<UpnpDevice> homeBases) {
		}
	}
}
