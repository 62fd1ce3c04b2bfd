/*
 * Supplies the LegalUrlTitleResolver by handing a Context from the injected provider to
 * AppModule.provideContextHelper. Each get() asks the provider for a Context again and delegates
 * to the static provideHelper. That method rejects a null module result with a
 * NullPointerException.
 */
package app.di7;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.LegalUrlTitleResolver;

public final class HelperFactory implements dagger.internal.Factory<LegalUrlTitleResolver> {
  private final AppModule component;

  private final Provider<Context> contextProvider;

  public HelperFactory(AppModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public LegalUrlTitleResolver get() {
    return provideHelper(component, contextProvider.get());
  }

  public static HelperFactory create(AppModule component, Provider<Context> contextProvider) {
    return new HelperFactory(component, contextProvider);
  }

  public static LegalUrlTitleResolver provideHelper(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContextHelper(context));
  }
}
