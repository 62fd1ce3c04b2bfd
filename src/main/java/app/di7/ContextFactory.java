/*
 * Supplies the application Context by returning AppModule.getApplication(); a null application
 * fails in checkNotNullFromProvides with a NullPointerException instead of reaching injection
 * sites.
 */
package app.di7;

import android.content.Context;

public final class ContextFactory implements dagger.internal.Factory<Context> {
  private final AppModule component;

  public ContextFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public Context get() {
    return provideContext(component);
  }

  public static ContextFactory create(AppModule component) {
    return new ContextFactory(component);
  }

  public static Context provideContext(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getApplication());
  }
}
