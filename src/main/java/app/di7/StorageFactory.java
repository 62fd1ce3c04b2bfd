/*
 * Supplies ActivationPaths from AppModule.provideFirstTracker and needs only the module; each
 * get() calls that method again and throws NullPointerException if it returns null.
 */
package app.di7;

import app.activation.ActivationPaths;

public final class StorageFactory implements dagger.internal.Factory<ActivationPaths> {
  private final AppModule component;

  public StorageFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public ActivationPaths get() {
    return provideStorage(component);
  }

  public static StorageFactory create(AppModule component) {
    return new StorageFactory(component);
  }

  public static ActivationPaths provideStorage(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFirstTracker());
  }
}
