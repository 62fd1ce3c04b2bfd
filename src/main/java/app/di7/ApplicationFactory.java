/*
 * Supplies the Android Application held by AppModule, read through getApplication on each get()
 * call; a null from the module is turned into a NullPointerException.
 */
package app.di7;

import android.app.Application;

import dagger.internal.Factory;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return proxyProvideApplication(module);
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  public static Application proxyProvideApplication(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getApplication());
  }
}
