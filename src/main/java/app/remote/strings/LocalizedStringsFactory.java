/*
 * Dagger factory that builds a LocalizedStrings from the Context its provider yields.
 */
package app.remote.strings;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

public final class LocalizedStringsFactory implements Factory<LocalizedStrings> {
  private final Provider<Context> contextProvider;

  public LocalizedStringsFactory(final Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalizedStrings get() {
    // No caching: every call asks the provider for a Context and returns a new instance.
    return newInstance(contextProvider.get());
  }

  public static LocalizedStringsFactory create(final Provider<Context> contextProvider) {
    return new LocalizedStringsFactory(contextProvider);
  }

  public static LocalizedStrings newInstance(final Context context) {
    return new LocalizedStrings(context);
  }
}
