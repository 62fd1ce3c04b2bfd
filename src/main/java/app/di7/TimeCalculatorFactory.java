/*
 * Obtains a RelativeTimeFormatter from AppModule.provideTimeHelper, given a DateTimeUtils and a
 * TimeTextFormatter, and rejects a null result with NullPointerException. get() always throws
 * IllegalStateException, so the static provideTimeCalculator, which needs the module instance
 * passed in, is the only working path.
 */
package app.di7;

import app.devicemenu.TimeTextFormatter;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;

public final class TimeCalculatorFactory implements dagger.internal.Factory<RelativeTimeFormatter> {
  @Override
  public RelativeTimeFormatter get() {
    throw new IllegalStateException("de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter cannot be provided without an @Provides-annotated method.");
  }

  public static RelativeTimeFormatter provideTimeCalculator(AppModule instance,
      DateTimeUtils dateTimeUtils, TimeTextFormatter timeTextFormatter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideTimeHelper(dateTimeUtils, timeTextFormatter));
  }
}
