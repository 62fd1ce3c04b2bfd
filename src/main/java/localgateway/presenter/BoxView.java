/*
 * View contract for box setup: one screen for each recognised box family, plus states for
 * authorizing, success, authorization or connection errors, failed local access, unavailability
 * and an unknown box.
 */
package localgateway.presenter;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface BoxView extends MvpView {
  void showHomebaseBox();

  void showSpeedportProBox();

  void showSpeedportSmart4TypeBox();

  void showLocalAccessFailed();

  void showAuthorizationSuccess();

  void showBoxUnknown();

  void showSpeedport3101Box();

  void showSpeedportSmart4PlusBox();

  void showUnavailable();

  void showAuthorizationError();

  void showConnectionError();

  void showGenericBox();

  void showAuthorizing();
}
