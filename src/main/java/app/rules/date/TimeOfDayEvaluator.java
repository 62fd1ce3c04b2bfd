/*
 * Passes its time zone to DateRuleEvaluator and adds no behaviour of its own.
 */
package app.rules.date;

import java.util.TimeZone;

public class TimeOfDayEvaluator<T extends Comparable<T>> extends DateRuleEvaluator{
    public TimeOfDayEvaluator(TimeZone utc) {
        super(utc);
    }
}
