/*
 * Static setters that assign a FreemiumAvailability, a PreferencesProvider and a Utils to
 * package-visible fields of NewFeaturesDialog. Each is a single assignment, so repeat calls
 * overwrite and null is stored as given.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

public final class NewFeaturesDialogMembersInjector {

  public static void injectFreemiumAvailability(NewFeaturesDialog instance,
      FreemiumAvailability freemiumAvailability) {
    // Same field name as the type, unlike several other injectors in this package.
    instance.freemiumAvailability = freemiumAvailability;
  }

  public static void injectPreferences(NewFeaturesDialog instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  public static void injectUtils(NewFeaturesDialog instance, Utils utils) {
    instance.utils = utils;
  }
}
