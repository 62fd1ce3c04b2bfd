/*
 * Dagger factory that builds a NewProfileNameGenerator from a Context provider and a
 * HeatingRepository provider. get() resolves both, context first, and passes them to
 * newInstance(); each call returns a new generator.
 */
package app.heating.profile2;

import android.content.Context;

import dagger.internal.Provider;

import app.heating.data.HeatingRepository;

import dagger.internal.Factory;

public final class ContextDependencyFactory implements Factory<NewProfileNameGenerator> {
  private final Provider<Context> contextProvider;

  private final Provider<HeatingRepository> dependencyProvider;

  public ContextDependencyFactory(Provider<Context> contextProvider,
      Provider<HeatingRepository> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ContextDependencyFactory create(Provider<Context> contextProvider,
      Provider<HeatingRepository> dependencyProvider) {
    return new ContextDependencyFactory(contextProvider, dependencyProvider);
  }

  public static NewProfileNameGenerator newInstance(Context context, HeatingRepository dependency) {
    // The context comes before the repository here, the reverse of ProfileNameValidator's
    // constructor.
    return new NewProfileNameGenerator(context, dependency);
  }

  @Override
  public NewProfileNameGenerator get() {
    return newInstance(contextProvider.get(), dependencyProvider.get());
  }
}
