/*
 * Fills the fields of a NetworkSettingsFragment with its collaborators: the event bus,
 * preferences, networking and gateway objects, the HTTP client, the connectivity checker and
 * helper utilities. Each static setter writes one field directly and keeps the passed reference
 * unchanged, so a null is stored as null and a second call overwrites the first. The setters are
 * independent of each other, and the fragment can use a dependency only after its setter has run.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.CompositeOAuth2TokenSource;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import app.di.storage.BetaStatusUpdater;

import connectivity.ConnectivityChecker;

import okhttp3.OkHttpClient;

public final class NetworkSettingsFragmentMembersInjector {
  public static void injectBus(NetworkSettingsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPreferences(NetworkSettingsFragment instance,
      PreferencesProvider preferences) {
    instance.preferences = preferences;
  }

  public static void injectNetworkManager(NetworkSettingsFragment instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  /**
   * Sets the field gatewayService, not a field named after the method.
   */
  public static void injectApiService(NetworkSettingsFragment instance,
      GatewayConnectionManager gatewayService) {
    instance.gatewayService = gatewayService;
  }

  /**
   * The ConfigStrings value lands in the field statusReporter.
   */
  public static void injectUrlHelper(NetworkSettingsFragment instance,
      ConfigStrings statusReporter) {
    instance.statusReporter = statusReporter;
  }

  /**
   * Stores the CompositeOAuth2TokenSource in the field localNetworkState.
   */
  public static void injectNetworkManagerHolder(NetworkSettingsFragment instance,
      CompositeOAuth2TokenSource localNetworkState) {
    instance.localNetworkState = localNetworkState;
  }

  /**
   * The AppScreenNavigator is written to the field activityHelper.
   */
  public static void injectNetworkGate(NetworkSettingsFragment instance,
      AppScreenNavigator activityHelper) {
    instance.activityHelper = activityHelper;
  }

  public static void injectMobileClient(NetworkSettingsFragment instance,
      MobileClient mobileClient) {
    instance.mobileClient = mobileClient;
  }

  public static void injectHttpClient(NetworkSettingsFragment instance, OkHttpClient httpClient) {
    instance.httpClient = httpClient;
  }

  public static void injectNetworkSettingsHelper(NetworkSettingsFragment instance,
      BetaStatusUpdater localModeController) {
    // Stores the BetaStatusUpdater in the field localModeController.
    instance.localModeController = localModeController;
  }

  public static void injectRxUtils(NetworkSettingsFragment instance, RxUtils rxUtils) {
    instance.rxUtils = rxUtils;
  }

  public static void injectConnectivityChecker(NetworkSettingsFragment instance,
      ConnectivityChecker connectivityChecker) {
    instance.connectivityChecker = connectivityChecker;
  }

  public static void injectUtils(NetworkSettingsFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
