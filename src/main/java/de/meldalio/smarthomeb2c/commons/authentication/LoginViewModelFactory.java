/*
 * Builds ViewModelProvider factories for the login screen: one that wires the given dependencies
 * into a LoginViewModel and one that yields a DefaultViewModel.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

import app.core.LoggedInStore;
import app.data.DeviceRepository;
import app.data.FeatureCatalog;

import analytics.tracking.AuthenticationTracker;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import domain.DefaultViewModel;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;

import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import connection.AuthProvider;

public class LoginViewModelFactory {

   ViewModelProvider.Factory createLoginFactory(
      GatewayConnectionManager authRepository,
      NetworkManager networkManager,
      LoggedInStore appConfig,
      DeviceRepository sessionStore,
      FeatureCatalog configStore,
      AuthenticationTracker featureFlags,
      PreferencesProvider preferencesProvider,
      AuthProvider authProvider, UserLoggedIn userLoggedIn) {
      
      // The returned factory captures the dependencies and builds a new LoginViewModel on every
      // create call, ignoring modelClass, so it must only be asked for LoginViewModel or the cast
      // fails where the result is used.
      return new ViewModelProvider.Factory() {
         @NonNull
         @SuppressWarnings("unchecked")
         @Override public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new LoginViewModel(authRepository, networkManager, appConfig, sessionStore, configStore, featureFlags, authProvider, userLoggedIn);
         }
      };
   }

   ViewModelProvider.Factory createDefaultFactory() {
      // Returns a new DefaultViewModel whatever class is requested, with the same restriction on
      // modelClass.
      return new ViewModelProvider.Factory() {
         @NonNull
         @Override public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new DefaultViewModel();
         }
      };
   }
}
