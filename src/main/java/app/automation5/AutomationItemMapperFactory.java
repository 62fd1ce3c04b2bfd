/*
 * Builds AutomationItemMapper instances from three providers in the manner of Dagger factories.
 * Each call to get() pulls a current value from every provider and passes them to newInstance, so
 * each call yields a new mapper. create wraps the constructor for wiring code. newInstance lets
 * callers with ready dependencies build a mapper directly, and sits in the same package so it can
 * reach the package-private constructor.
 */
package app.automation5;

import android.content.Context;

import dagger.internal.Provider;

import automation.AutomationValidator;

import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;

import dagger.internal.Factory;

public final class AutomationItemMapperFactory implements Factory<AutomationItemMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<AutomationValidator> checkerProvider;

  private final Provider<RelativeTimeFormatter> timeRangeFormatterProvider;

  public AutomationItemMapperFactory(Provider<Context> contextProvider,
      Provider<AutomationValidator> checkerProvider,
      Provider<RelativeTimeFormatter> timeRangeFormatterProvider) {
    this.contextProvider = contextProvider;
    this.checkerProvider = checkerProvider;
    this.timeRangeFormatterProvider = timeRangeFormatterProvider;
  }

  public static AutomationItemMapperFactory create(Provider<Context> contextProvider,
      Provider<AutomationValidator> checkerProvider,
      Provider<RelativeTimeFormatter> timeRangeFormatterProvider) {
    return new AutomationItemMapperFactory(contextProvider, checkerProvider, timeRangeFormatterProvider);
  }

  public static AutomationItemMapper newInstance(Context context,
      AutomationValidator checker, RelativeTimeFormatter timeRangeFormatter) {
    return new AutomationItemMapper(context, checker, timeRangeFormatter);
  }

  @Override
  public AutomationItemMapper get() {
    // The provider values must go in the constructor's parameter order: context, validator, then
    // formatter.
    return newInstance(contextProvider.get(), checkerProvider.get(), timeRangeFormatterProvider.get());
  }
}
