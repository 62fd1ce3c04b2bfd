/*
 * Passes its time zone to DateRuleEvaluator and adds no behaviour of its own.
 */
package app.rules.date;

import java.util.TimeZone;

public class DayOfWeekEvaluator<T extends Comparable<T>> extends DateRuleEvaluator{
    public DayOfWeekEvaluator(TimeZone utc) {
        super(utc);
    }
}
