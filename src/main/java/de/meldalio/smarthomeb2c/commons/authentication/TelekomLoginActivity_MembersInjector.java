/*
 * Writes each dependency into a package-private field of TelekomLoginActivity, one static method
 * per field, without checks. Method and parameter names often differ from the target field:
 * injectHelper fills sessionStore, injectAppConfig fills backendConfig and injectConfig fills
 * appConfig. Renaming a field in the activity means changing the matching method here too.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

import app.core.LoggedInStore;
import app.data.DeviceRepository;
import app.data.FeatureCatalog;

import license.LicenseChecker;

import com.bradero.client.GlobalSettingsProvider;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class TelekomLoginActivity_MembersInjector {
   public static void injectViewModelHelper(TelekomLoginActivity instance,
         LicenseChecker viewModelHelper) {
      // The LicenseChecker instance is stored as featureFlags3.
      instance.featureFlags3 = viewModelHelper;
   }

   public static void injectHelper(TelekomLoginActivity instance, DeviceRepository helper) {
      instance.sessionStore = helper;
   }

   public static void injectAppConfig(TelekomLoginActivity instance, LoggedInStore appConfig) {
      instance.backendConfig = appConfig;
   }

   public static void injectSettingsProvider(TelekomLoginActivity instance,
         GlobalSettingsProvider settingsProvider) {
      instance.settingsProvider = settingsProvider;
   }

   /**
    * The SentryHelper goes into sentryHelper3, which onCreate hands to the view model factory.
    */
   public static void injectSentryHelper(TelekomLoginActivity instance,
         SentryHelper sentryHelper) {
      instance.sentryHelper3 = sentryHelper;
   }

   public static void injectConfig(TelekomLoginActivity instance, FeatureCatalog config) {
      instance.appConfig = config;
   }

   public static void injectUserLoggedIn(TelekomLoginActivity instance,
         UserLoggedIn userLoggedIn) {
      instance.userLoggedIn = userLoggedIn;
   }
}
