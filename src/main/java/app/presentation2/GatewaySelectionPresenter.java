package app.presentation2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Presenter for choosing a discovered gateway before pairing continues.
 */
public interface GatewaySelectionPresenter extends ViewAttachable<GatewaySelectionView> {
  void onContinueClicked();
  /**
   * Looks up the gateway with the given serial number, shows its instructions and tracks the
   * found gateway model.
   *
   * @param serialNumber the selected gateway
   */
  void selectGateway(String serialNumber);
}
