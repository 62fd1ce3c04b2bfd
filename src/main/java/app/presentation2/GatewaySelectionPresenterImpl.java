/*
 * Presenter for picking a gateway found on the network. selectGateway looks the serial number up
 * through DiscoverDevices and keeps the result in selectedGateway. For the two home-base families
 * it shows that family's drawable with the shared instruction text, then records the find with
 * both trackers. onContinueClicked later records the next step and shows the stored gateway's
 * serial number, so it depends on an earlier successful selectGateway.
 */
package app.presentation2;

import analytics.tracking.ActivationTracker;
import analytics.tracking.GatewayEventTracker;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.speedport.UpnpDevice;

public final class GatewaySelectionPresenterImpl extends BasePresenter<GatewaySelectionView> implements
    GatewaySelectionPresenter {

  private final DiscoverDevices discoverDevices;
  private final GatewayEventTracker tracker;
  /**
   * Activation-flow tracker that records the found gateway and the continue step.
   */
  private final ActivationTracker pairingState;

  /**
   * Set by each selectGateway call, including to null when the lookup fails.
   */
  private UpnpDevice selectedGateway;

  public GatewaySelectionPresenterImpl(DiscoverDevices discoverDevices,
      GatewayEventTracker tracker, ActivationTracker pairingState) {

    this.discoverDevices = discoverDevices;
    this.tracker = tracker;
    this.pairingState = pairingState;
  }

  @Override
  protected GatewaySelectionView nullView() {
    // No-op view that the base presenter can use in place of a real view.
    return new GatewaySelectionView.EmptyGatewaySelectionView();
  }

  @Override
  public void onContinueClicked() {
    pairingState.trackFoundNext();
    // Relies on an earlier selectGateway that found a gateway; before that, or after a failed
    // lookup, selectedGateway is null.
    view().showSerialNumber(selectedGateway.getSerialNumber());
  }

  @Override
  public void selectGateway(String serialNumber) {
    selectedGateway = discoverDevices.getGateway(serialNumber);
    if (selectedGateway == null) {
      view().showGatewayNotFound();
      // A gateway that is not found is neither tracked nor given instructions.
      return;
    }

    UpnpDevice.DeviceModel deviceModel;
    deviceModel = UpnpDevice.DeviceModel.deviceModelFromString(selectedGateway.getModelName());

    // Other models get no instructions.
    switch (deviceModel) {
      // For example, a gateway whose model name maps to HOME_BASE_2_V1 shows homeBase2. Any
      // unlisted model shows nothing, but it is still tracked below.
      case HOME_BASE_1_V1:
      case HOME_BASE_1_V2:
        view().showInstructions(DrawableIds.homeBase1, ResourceIds2.gatewayInstructions, serialNumber);
        break;
      case HOME_BASE_2_V1:
      case HOME_BASE_2_V2:
        view().showInstructions(DrawableIds.homeBase2, ResourceIds2.gatewayInstructions, serialNumber);
        break;
      default:
        break;
    }

    // Tracking runs for every found gateway, whether or not instructions were shown.
    pairingState.trackGatewayFound(selectedGateway.getModelName());
    tracker.trackDeviceConnected(deviceModel);
  }
}
