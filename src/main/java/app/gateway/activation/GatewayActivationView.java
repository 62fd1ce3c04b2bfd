/*
 * View contract for gateway activation. It adds progress, fault, idle and video methods to the
 * registration view. Its nested do-nothing implementation is what the presenter supplies from
 * nullView.
 */
package app.gateway.activation;

import gateway.registration.GatewayRegistrationView;

public interface GatewayActivationView extends GatewayRegistrationView {
  /**
   * The presenter passes the same value twice, once as a fraction from 0 to 1 and once as a whole
   * percentage from 0 to 100.
   */
  void updateProgress(float progressFraction, int progressPercentage);

  void showFaultRetry();

  void showFaultDialog();

  void showIdle();

  void loadVideo(String videoUrl);

  /**
   * Every method is empty, including those required by GatewayRegistrationView, so calls made
   * while this view is in place have no effect.
   */
  class EmptyGatewayActivationView implements GatewayActivationView {

    @Override
    public void updateProgress(float progressFraction, int progressPercentage) {

    }

    @Override
    public void showFaultRetry() {

    }

    @Override
    public void showFaultDialog() {

    }

    @Override
    public void showIdle() {

    }

    @Override
    public void loadVideo(String videoUrl) {

    }

    @Override
    public void showPluginPageLoading() {

    }

    @Override
    public void showPluginReady() {

    }

    @Override
    public void showSerialNumberError() {

    }

    @Override
    public void showGatewayRegistered() {

    }
  }
}
