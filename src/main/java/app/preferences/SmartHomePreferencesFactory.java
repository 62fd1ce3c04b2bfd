/*
 * Dagger factory for SmartHomePreferences. get() pulls a Context from the provider and constructs
 * a new instance each time. newInstance can call the package-private constructor because the
 * factory shares its package.
 */
package app.preferences;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

public final class SmartHomePreferencesFactory implements Factory<SmartHomePreferences> {
  private final Provider<Context> contextProvider;

  public SmartHomePreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static SmartHomePreferencesFactory create(Provider<Context> contextProvider) {
    return new SmartHomePreferencesFactory(contextProvider);
  }

  public static SmartHomePreferences newInstance(Context context) {
    return new SmartHomePreferences(context);
  }

  @Override
  public SmartHomePreferences get() {
    return newInstance(contextProvider.get());
  }
}
