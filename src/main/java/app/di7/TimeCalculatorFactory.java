package app.di7;

import app.devicemenu.TimeTextFormatter;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;
import de.meldalio.smarthomeb2c.commons.util.RelativeTimeFormatter;

/**
 * Supplies a RelativeTimeFormatter through AppModule.provideTimeHelper.
 */
public final class TimeCalculatorFactory implements inject.Factory<RelativeTimeFormatter> {
  public static RelativeTimeFormatter provideTimeCalculator(AppModule instance,
      DateTimeUtils dateTimeUtils, TimeTextFormatter timeTextFormatter) {
    // Both helpers pass through unchanged; a null result fails here.
    return inject.Preconditions.checkNotNullFromProvides(instance.provideTimeHelper(dateTimeUtils, timeTextFormatter));
  }
}
