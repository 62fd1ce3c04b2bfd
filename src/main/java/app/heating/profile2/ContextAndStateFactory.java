/*
 * Dagger factory that builds a ProfileNameValidator from a HeatingRepository provider and a
 * Context provider. get() resolves both and passes them to newInstance(); each call returns a new
 * validator.
 */
package app.heating.profile2;

import android.content.Context;

import dagger.internal.Provider;

import app.heating.data.HeatingRepository;

import dagger.internal.Factory;

public final class ContextAndStateFactory implements Factory<ProfileNameValidator> {
  private final Provider<HeatingRepository> dependencyProvider;

  private final Provider<Context> contextProvider;

  public ContextAndStateFactory(Provider<HeatingRepository> dependencyProvider,
      Provider<Context> contextProvider) {
    this.dependencyProvider = dependencyProvider;
    this.contextProvider = contextProvider;
  }

  public static ContextAndStateFactory create(Provider<HeatingRepository> dependencyProvider,
      Provider<Context> contextProvider) {
    return new ContextAndStateFactory(dependencyProvider, contextProvider);
  }

  public static ProfileNameValidator newInstance(HeatingRepository dependency, Context context) {
    // The validator takes the repository first and the context second; the sibling
    // NewProfileNameGenerator factory uses the reverse order.
    return new ProfileNameValidator(dependency, context);
  }

  @Override
  public ProfileNameValidator get() {
    return newInstance(dependencyProvider.get(), contextProvider.get());
  }
}
