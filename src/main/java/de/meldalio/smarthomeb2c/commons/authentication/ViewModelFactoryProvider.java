/*
 * Static entry point that gets the login factory from LoginViewModelFactory for the dependencies
 * given.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

import dagger.internal.Preconditions;

import app.core.LoggedInStore;
import app.data.DeviceRepository;
import app.data.FeatureCatalog;

import analytics.tracking.AuthenticationTracker;

import androidx.lifecycle.ViewModelProvider;

import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import connection.AuthProvider;

public final class ViewModelFactoryProvider {
   /**
    * Passes every dependency straight to createLoginFactory in the same order; checkNotNull turns
    * a null factory into a NullPointerException, though the shown createLoginFactory always
    * returns a new object.
    */
   public static ViewModelProvider.Factory create(LoginViewModelFactory instance, GatewayConnectionManager authRepository, NetworkManager networkManager, LoggedInStore appConfig, DeviceRepository sessionStore, FeatureCatalog configStore, AuthenticationTracker featureFlags, PreferencesProvider preferencesProvider, AuthProvider authProvider, UserLoggedIn userLoggedIn) {
      return Preconditions.checkNotNull(instance.createLoginFactory(authRepository, networkManager, appConfig, sessionStore, configStore, featureFlags, preferencesProvider, authProvider, userLoggedIn));
   }
}
