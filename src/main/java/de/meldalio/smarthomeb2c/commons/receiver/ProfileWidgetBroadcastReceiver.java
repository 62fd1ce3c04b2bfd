/*
 * Toggles the home presence between at home and away each time its broadcast arrives, then
 * refreshes the home screen widgets. Dependencies are injected from the application component in
 * the constructor.
 */
package de.meldalio.smarthomeb2c.commons.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.meldalio.networking.enums.HomeState;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.WidgetUtils;
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;

public class ProfileWidgetBroadcastReceiver extends BroadcastReceiver {
  protected DeviceApi businessApi;

  HomePresence homePresence;

  PreferencesProvider preferences;

  WidgetUtils widgetUtils;

  DashboardTracker dashboardTracker;

  public ProfileWidgetBroadcastReceiver() {
    BraderoApplication.getInstance().getAppComponent().injectProfileWidgetBroadcastReceiver(this);
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // The new state is the opposite of the current one. Away becomes AT_HOME and is tracked as
    // true; anything else becomes AWAY and is tracked as false. The local presence is updated
    // before switchHomeState is sent through the device API.
    if (homePresence.isAway()) {
      homePresence.setHomeState(HomeState.AT_HOME);
      businessApi.switchHomeState(HomeState.AT_HOME);
      dashboardTracker.toggleHomeState(true);
    } else {
      homePresence.setHomeState(HomeState.AWAY);
      businessApi.switchHomeState(HomeState.AWAY);
      dashboardTracker.toggleHomeState(false);
    }
    // Both widget sizes are redrawn after the state change so they show the new state.
    widgetUtils.updateSmallWidgets();
    widgetUtils.updateBigWidgets();
  }
}
