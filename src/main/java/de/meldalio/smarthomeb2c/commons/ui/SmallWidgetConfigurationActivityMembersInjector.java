/*
 * Static setters for SmallWidgetConfigurationActivity. Each one assigns its argument to the field
 * of the same name, with no checks, no return value and no shared state, so they can run in any
 * order, but a field stays unset until its setter has run.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

/**
 * Every method name here matches the field it writes, unlike in BaseActivityMembersInjector and
 * MainMenuActivityMembersInjector.
 */
public final class SmallWidgetConfigurationActivityMembersInjector {
  public static void injectWidgetMapper(SmallWidgetConfigurationActivity instance,
      WidgetMapper widgetMapper) {
    instance.widgetMapper = widgetMapper;
  }

  public static void injectIconRepository(SmallWidgetConfigurationActivity instance,
      IconRepository iconRepository) {
    instance.iconRepository = iconRepository;
  }

  public static void injectNetworkManager(SmallWidgetConfigurationActivity instance,
      NetworkManager networkManager) {
    instance.networkManager = networkManager;
  }

  public static void injectPreferencesProvider(SmallWidgetConfigurationActivity instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectUserLoggedIn(SmallWidgetConfigurationActivity instance,
      UserLoggedIn userLoggedIn) {
    instance.userLoggedIn = userLoggedIn;
  }

  public static void injectUtils(SmallWidgetConfigurationActivity instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectWidgetManager(SmallWidgetConfigurationActivity instance,
      WidgetManager widgetManager) {
    instance.widgetManager = widgetManager;
  }
}
