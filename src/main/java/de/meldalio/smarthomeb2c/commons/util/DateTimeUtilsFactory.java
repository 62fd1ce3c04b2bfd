/*
 * Dagger factory that builds a new DateTimeUtils on each get() from the current StringUtils and
 * LanguageResolver providers; newInstance takes already-resolved values instead.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DateTimeUtilsFactory implements Factory<DateTimeUtils> {
  private final Provider<StringUtils> stringUtilsProvider;

  /**
   * Supplies the LanguageResolver passed as the second constructor argument.
   */
  private final Provider<LanguageResolver> timeHelperProvider;

  public DateTimeUtilsFactory(Provider<StringUtils> stringUtilsProvider,
      Provider<LanguageResolver> timeHelperProvider) {
    this.stringUtilsProvider = stringUtilsProvider;
    this.timeHelperProvider = timeHelperProvider;
  }

  public static DateTimeUtilsFactory create(Provider<StringUtils> stringUtilsProvider,
      Provider<LanguageResolver> timeHelperProvider) {
    return new DateTimeUtilsFactory(stringUtilsProvider, timeHelperProvider);
  }

  public static DateTimeUtils newInstance(StringUtils stringUtils,
      LanguageResolver timeHelper) {
    return new DateTimeUtils(stringUtils, timeHelper);
  }

  @Override
  public DateTimeUtils get() {
    return newInstance(stringUtilsProvider.get(), timeHelperProvider.get());
  }
}
