package app.di7;

import app.activation.ActivationPaths;

public final class StorageFactory implements X7.d_2<ActivationPaths> {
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

  /**
   * Uses provideFirstTracker. PreferenceStoreFactory supplies the same type from
   * provideSecondTracker, so the two are not interchangeable.
   */
  public static ActivationPaths provideStorage(AppModule instance) {
    return X7.f_2.e(instance.provideFirstTracker());
  }
}
