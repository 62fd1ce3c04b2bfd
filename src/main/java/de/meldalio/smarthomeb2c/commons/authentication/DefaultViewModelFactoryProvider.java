/*
 * Gets the default factory from a LoginViewModelFactory, and checkNotNull turns a null result into
 * a NullPointerException.
 */
package de.meldalio.smarthomeb2c.commons.authentication;

import dagger.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

public final class DefaultViewModelFactoryProvider {
   public static ViewModelProvider.Factory create(LoginViewModelFactory instance) {
      return Preconditions.checkNotNull(instance.createDefaultFactory());
   }
}
