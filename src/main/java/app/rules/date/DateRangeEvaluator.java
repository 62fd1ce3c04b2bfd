/*
 * Passes its time zone to DateRuleEvaluator and adds no behaviour of its own.
 */
package app.rules.date;

import java.util.TimeZone;

public class DateRangeEvaluator<T extends Comparable<T>> extends DateRuleEvaluator{
    public DateRangeEvaluator(TimeZone utc) {
        super(utc);
    }
}
