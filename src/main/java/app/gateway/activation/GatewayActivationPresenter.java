/*
 * Presenter contract for the gateway activation screen. It adds activateGateway to the
 * registration presenter and redeclares that presenter's lifecycle and tracking methods.
 */
package app.gateway.activation;

import gateway.registration.GatewayRegistrationPresenter;

public interface GatewayActivationPresenter extends GatewayRegistrationPresenter<GatewayActivationView> {

  void activateGateway(final String serialNumber, final String gatewayId);

  @Override
  void stopTracking();

  @Override
  void onResume();

  @Override
  void onPause();
}
