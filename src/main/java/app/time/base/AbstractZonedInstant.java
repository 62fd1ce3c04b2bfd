package app.time.base;

import org.joda.time.ReadableDateTime;

/**
 * Adds field getters to AbstractInstant. Each reads a field of chronology getChronology() at the millis getMillis(),
 * both supplied by subclasses.
 */
public abstract class AbstractZonedInstant
    extends AbstractInstant
    implements ReadableDateTime
{

    /**
     * Constructor.
     */
    protected AbstractZonedInstant() {
        super();
    }

    //-----------------------------------------------------------------------
    /**
     * Reads the chronology's monthOfYear() field at this instant.
     */
    public int getMonthOfYear() {
        return getChronology().monthOfYear().get(getMillis());
    }

    //-----------------------------------------------------------------------
    /**
     * Reads the chronology's yearOfCentury() field at this instant.
     */
    public int getYearOfCentury() {
        return getChronology().yearOfCentury().get(getMillis());
    }

    //-----------------------------------------------------------------------
    /**
     * Note: this implementation calls super.toString().
     */
    @Override
    public String toString() {
        return super.toString();
    }

}
