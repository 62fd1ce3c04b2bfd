/*
 * View contract for gateway selection: showing a serial number, a not-found state, or instructions
 * given as a drawable id, a text resource id and the serial number.
 */
package app.presentation2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface GatewaySelectionView extends MvpView {
  void showSerialNumber(String serialNumber);
  void showGatewayNotFound();
  void showInstructions(int picture, int textId, String serialNumber);

  /**
   * Implements every method as a no-op. GatewaySelectionPresenterImpl returns it from nullView.
   */
  class EmptyGatewaySelectionView implements GatewaySelectionView {
    @Override
    public void showSerialNumber(String serialNumber) {
    }

    @Override
    public void showGatewayNotFound() {
    }

    @Override
    public void showInstructions(int picture, int textId, String serialNumber) {
    }
  }
}
