/*
 * Assigns each dependency straight into a package-private field of CredentialsScreenActivity, one
 * static method per field, with no null checks or other logic. Method and parameter names do not
 * always match the field they fill: injectHelper sets urlProvider, injectConfig sets sessionStore
 * and injectFeatureFlags sets featureFlags2. Renaming a field in the activity means changing the
 * matching method here as well.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

import app.data.FeatureCatalog;

import androidx.lifecycle.ViewModelProvider;

import domain.TimeFormatter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class CredentialsScreenActivity_MembersInjector {
   public static void injectHelper(CredentialsScreenActivity instance, ConfigStrings helper) {
      instance.urlProvider = helper;
   }

   public static void injectSession(CredentialsScreenActivity instance, TimeFormatter session) {
      instance.timeFormatter = session;
   }

   public static void injectViewModelFactory(CredentialsScreenActivity instance,
         ViewModelProvider.Factory viewModelFactory) {
      instance.viewModelFactory = viewModelFactory;
   }

   public static void injectFeatureFlags(CredentialsScreenActivity instance,
         FeatureFlags featureFlags) {
      instance.featureFlags2 = featureFlags;
   }

   public static void injectNetworkManager(CredentialsScreenActivity instance,
         NetworkManager networkManager) {
      instance.networkManager = networkManager;
   }

   public static void injectConfig(CredentialsScreenActivity instance, FeatureCatalog config) {
      instance.sessionStore = config;
   }
}
