/*
 * Passes its time zone to DateRuleEvaluator and adds no behaviour of its own.
 */
package app.rules.date;

import java.util.TimeZone;

public class TimeRuleEvaluator<T extends Comparable<T>> extends DateRuleEvaluator{
    public TimeRuleEvaluator(TimeZone utc) {
        super(utc);
    }
}
