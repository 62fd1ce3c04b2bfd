/*
 * Static setters that each assign one injected collaborator to a package-private field of
 * GatewayActivationFragment, which works because both classes share a package. Each setter is
 * named after its field: injectPresenter sets the event tracker held in the field called
 * presenter, while injectViewPresenter sets the activation presenter.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activate;

import app.gateway.activation.GatewayActivationPresenter;

import analytics.tracking.ActivationTracker;
import analytics.tracking.GatewayEventTracker;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

public final class GatewayActivationFragmentInjector {
  public static void injectPresenter(GatewayActivationFragment instance, GatewayEventTracker presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogNavigator(GatewayActivationFragment instance,
      AppScreenNavigator dialogNavigator) {
    instance.dialogNavigator = dialogNavigator;
  }

  public static void injectViewPresenter(GatewayActivationFragment instance,
      GatewayActivationPresenter viewPresenter) {
    instance.viewPresenter = viewPresenter;
  }

  public static void injectNavigator(GatewayActivationFragment instance, ActivationTracker navigator) {
    instance.navigator = navigator;
  }
}
