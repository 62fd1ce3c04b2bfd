/*
 * Decides whether a value from a ResponseInterceptor satisfies a date rule, picked by an operator
 * string in evaluate. The checked value comes from getActualValue, while the rule side supplies
 * getValue and, for relative ranges, getStartValue. Range operators all funnel into isWithinRange,
 * which compares plain ints and lets a range wrap past its end. The time zone is handed to the
 * superclass and is not read here.
 */
package app.rules.date;

import app.rules.core.ZonedRuleEvaluator;
import app.rules.operand.ResponseInterceptor;

import java.util.TimeZone;

import org.json.JSONArray;

public class DateRuleEvaluator extends ZonedRuleEvaluator {

    public DateRuleEvaluator(final TimeZone timeZone) {
        super(timeZone);
    }

    /**
     * Every argument must be an Integer, or the cast throws ClassCastException. Example of a
     * wrapping range: bounds 22 and 3 accept 23 and 2 but reject 10. For "relative_past", bounds 0
     * and -7 are swapped to -7 and 0, so -3 matches.
     */
    private boolean isWithinRange(final Object target, final Object bound1, final Object bound2, final String rangeType) {
		final int value = (int) target;
		int lowerBound = (int) bound1;
		int upperBound = (int) bound2;
		if ("relative_past".equals(rangeType)) {
			int offset = lowerBound;
			lowerBound = upperBound;
			upperBound = offset;
		}
		if (lowerBound <= upperBound) {
			return lowerBound <= value && value <= upperBound;
		}
		// lower bound above upper bound: the range wraps around
		return value >= lowerBound || value <= upperBound;
	}

    /**
     * An unknown operator yields false, and a null type throws NullPointerException from the
     * string switch; only "between" reads the third operand.
     */
    public boolean evaluate(final String type, final ResponseInterceptor lowerBoundRange, final ResponseInterceptor rulePattern, final ResponseInterceptor range) {
		switch (type) {
            case "is":
                return isEqual(lowerBoundRange, rulePattern);
            case "in":
                return isIn(lowerBoundRange, rulePattern);
            case "between":
                return isBetween(lowerBoundRange, rulePattern, range);
            case "inTheLast":
                return isInTheLast(lowerBoundRange, rulePattern);
            case "inTheNext":
                return isInTheNext(lowerBoundRange, rulePattern);
            case "today":
                return isToday(lowerBoundRange, rulePattern);
		}
		return false;
	}

    public boolean isBetween(final ResponseInterceptor intValue, final ResponseInterceptor lowerBound, final ResponseInterceptor value2) {
		return isWithinRange(intValue.getActualValue(), lowerBound.getValue(), value2.getValue(), lowerBound.rangeType);
	}

    /**
     * Each element is read with JSONArray.getInt, which throws if an element can't be read as an
     * int; an empty array yields false.
     */
    public boolean isIn(final ResponseInterceptor intValue, final ResponseInterceptor jsonArray) {
		JSONArray valuesArray = (JSONArray) jsonArray.getValue();
		for (int i = 0; i < valuesArray.length(); i++) {
			if ((int) intValue.getActualValue() == valuesArray.getInt(i)) {
				return true;
			}
		}
		return false;
	}

    public boolean isInTheLast(final ResponseInterceptor valueToCheck, final ResponseInterceptor ruleOffsetResponseInterceptor) {
		return this.isWithinRange(valueToCheck.getActualValue(), ruleOffsetResponseInterceptor.getStartValue(), ruleOffsetResponseInterceptor.getValue(), ruleOffsetResponseInterceptor.rangeType);
	}

    public boolean isInTheNext(final ResponseInterceptor valueToCheck, final ResponseInterceptor ruleOffsetResponseInterceptor) {
		return this.isWithinRange(valueToCheck.getActualValue(), ruleOffsetResponseInterceptor.getStartValue(), ruleOffsetResponseInterceptor.getValue(), ruleOffsetResponseInterceptor.rangeType);
	}

    /**
     * Uses equals on the boxed values, so an Integer 5 never equals a Long 5, and a null actual
     * value throws NullPointerException.
     */
    public boolean isEqual(final ResponseInterceptor intValue, final ResponseInterceptor expected) {
		return intValue.getActualValue().equals(expected.getValue());
	}

    public boolean isToday(final ResponseInterceptor valueToCheck, final ResponseInterceptor ruleOffsetResponseInterceptor) {
		// Writes to the caller's operand, so its offset stays 0 after this call returns.
		ruleOffsetResponseInterceptor.offset = 0;
		return this.isEqual(valueToCheck, ruleOffsetResponseInterceptor);
	}

}
