/*
 * Builds a new AutomationStrings on each get(), using the Context that the provider returns at
 * that moment. create and newInstance give wiring code access to the package-private constructor.
 */
package app.automation5;

import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class AutomationStringsFactory implements Factory<AutomationStrings> {
  private final Provider<Context> contextProvider;

  public AutomationStringsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AutomationStringsFactory create(Provider<Context> contextProvider) {
    return new AutomationStringsFactory(contextProvider);
  }

  public static AutomationStrings newInstance(Context context) {
    return new AutomationStrings(context);
  }

  @Override
  public AutomationStrings get() {
    return newInstance(contextProvider.get());
  }
}
