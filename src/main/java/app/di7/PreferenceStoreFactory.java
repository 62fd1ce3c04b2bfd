/*
 * Supplies ActivationPaths from AppModule.provideSecondTracker and needs only the module;
 * StorageFactory returns the same type from provideFirstTracker instead, and a null result throws
 * NullPointerException.
 */
package app.di7;

import app.activation.ActivationPaths;

public final class PreferenceStoreFactory implements dagger.internal.Factory<ActivationPaths> {
  private final AppModule component;

  public PreferenceStoreFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public ActivationPaths get() {
    return providePreferenceStore(component);
  }

  public static PreferenceStoreFactory create(AppModule component) {
    return new PreferenceStoreFactory(component);
  }

  public static ActivationPaths providePreferenceStore(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSecondTracker());
  }
}
