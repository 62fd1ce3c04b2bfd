/*
 * Sets four WebviewActivity fields, one per static method, with no checks. injectWebviewHandler
 * fills sessionState with an ErrorState, and injectWebviewUtils fills commonUtils with a
 * ConfigStrings, so those two names do not match their fields.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import app.core.ErrorState;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class WebviewActivityMembersInjector {
  public static void injectWebviewHandler(WebviewActivity instance, ErrorState sessionState) {
    instance.sessionState = sessionState;
  }

  public static void injectNetworkManager(WebviewActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectWebviewUtils(WebviewActivity instance, ConfigStrings commonUtils) {
    instance.commonUtils = commonUtils;
  }

  public static void injectUserLoggedIn(WebviewActivity instance, UserLoggedIn userLoggedIn) {
    instance.userLoggedIn = userLoggedIn;
  }
}
