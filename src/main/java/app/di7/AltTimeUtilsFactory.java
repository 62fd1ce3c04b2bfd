/*
 * Dagger factory that yields a RelativeTimeFormatter by asking AppModule.provideAltTimeFormatter
 * to combine a DateTimeUtils with LocalizedStrings. An instance stores the module and two
 * providers. Its get() pulls one value from each provider and passes them, with the module, to the
 * static provideTimeUtils. That static method can also be called directly with values already in
 * hand.
 */
package app.di7;

import dagger.internal.Provider;

import app.remote.strings.LocalizedStrings;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;

/**
 * Second formatter binding of the same type as TimeUtilsFactory; it differs only in using
 * LocalizedStrings through provideAltTimeFormatter.
 */
public final class AltTimeUtilsFactory implements dagger.internal.Factory<RelativeTimeFormatter> {
  private final AppModule component;

  private final Provider<DateTimeUtils> dateTimeUtilsProvider;

  private final Provider<LocalizedStrings> helperProvider;

  public AltTimeUtilsFactory(AppModule component, Provider<DateTimeUtils> dateTimeUtilsProvider,
      Provider<LocalizedStrings> helperProvider) {
    this.component = component;
    this.dateTimeUtilsProvider = dateTimeUtilsProvider;
    this.helperProvider = helperProvider;
  }

  public static AltTimeUtilsFactory create(AppModule component,
      Provider<DateTimeUtils> dateTimeUtilsProvider, Provider<LocalizedStrings> helperProvider) {
    return new AltTimeUtilsFactory(component, dateTimeUtilsProvider, helperProvider);
  }

  public static RelativeTimeFormatter provideTimeUtils(AppModule instance,
      DateTimeUtils dateTimeUtils, LocalizedStrings helper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive null from this path.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAltTimeFormatter(dateTimeUtils, helper));
  }

  @Override
  public RelativeTimeFormatter get() {
    // Java evaluates arguments left to right, so the DateTimeUtils provider is queried before the
    // LocalizedStrings provider. This factory keeps no result, so each get() asks both providers
    // again.
    return provideTimeUtils(component, dateTimeUtilsProvider.get(), helperProvider.get());
  }
}
