package app.time.base;

import Sj.l_2;

/**
 * Adds field getters to AbstractInstant. Each reads a field of chronology c() at the millis b(),
 * both supplied by subclasses.
 */
public abstract class AbstractZonedInstant
    extends AbstractInstant
    implements l_2
{

    /**
     * Constructor.
     */
    protected AbstractZonedInstant() {
        super();
    }

    //-----------------------------------------------------------------------
    /**
     * Reads the chronology's I() field at this instant.
     */
    public int getMonthOfYear() {
        return c().I().c(b());
    }

    //-----------------------------------------------------------------------
    /**
     * Reads the chronology's N() field at this instant.
     */
    public int getYearOfCentury() {
        return c().N().c(b());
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
