/*
 * Passes its time zone to DateRuleEvaluator and adds no behaviour of its own.
 */
package app.rules.date;

import java.util.TimeZone;

public class DateOffsetEvaluator<T extends Comparable<T>> extends DateRuleEvaluator{
    public DateOffsetEvaluator(TimeZone utc) {
        super(utc);
    }
}
