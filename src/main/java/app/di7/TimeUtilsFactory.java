/*
 * Dagger factory for RelativeTimeFormatter that combines DateTimeUtils with AutomationStrings
 * through AppModule.provideTimeFormatter. The module and both providers are fixed at construction.
 * get() draws one value from each provider and passes them to the static provideTimeUtils.
 * AltTimeUtilsFactory binds the same type through provideAltTimeFormatter with LocalizedStrings
 * instead, so the formatter a consumer gets depends on which factory the component uses.
 */
package app.di7;

import dagger.internal.Provider;

import app.automation5.AutomationStrings;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;

public final class TimeUtilsFactory implements dagger.internal.Factory<RelativeTimeFormatter> {
  private final AppModule component;

  private final Provider<DateTimeUtils> dateTimeUtilsProvider;

  private final Provider<AutomationStrings> timeHelperProvider;

  public TimeUtilsFactory(AppModule component, Provider<DateTimeUtils> dateTimeUtilsProvider,
      Provider<AutomationStrings> timeHelperProvider) {
    this.component = component;
    this.dateTimeUtilsProvider = dateTimeUtilsProvider;
    this.timeHelperProvider = timeHelperProvider;
  }

  public static TimeUtilsFactory create(AppModule component,
      Provider<DateTimeUtils> dateTimeUtilsProvider, Provider<AutomationStrings> timeHelperProvider) {
    return new TimeUtilsFactory(component, dateTimeUtilsProvider, timeHelperProvider);
  }

  public static RelativeTimeFormatter provideTimeUtils(AppModule instance,
      DateTimeUtils dateTimeUtils, AutomationStrings timeHelper) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTimeFormatter(dateTimeUtils, timeHelper));
  }

  @Override
  public RelativeTimeFormatter get() {
    // DateTimeUtils is fetched first, then AutomationStrings, because Java evaluates arguments
    // left to right.
    return provideTimeUtils(component, dateTimeUtilsProvider.get(), timeHelperProvider.get());
  }
}
