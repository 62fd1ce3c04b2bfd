package app.time.base;

import org.joda.time.Chronology;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.ReadableDateTime;

import org.joda.time.chrono.ISOChronology;

import org.joda.time.convert.ConverterManager;
import org.joda.time.convert.InstantConverter;

import java.io.Serializable;

/**
 * millis and chronology are separate volatile fields. Each read is current, but reading getMillis() and
 * then getChronology() is not one atomic step.
 */
public abstract class BaseDateTime
    extends AbstractZonedInstant
    implements ReadableDateTime, Serializable
{

    /** The millis of the instant */
    private volatile long millis;
    /** The chronology to use */
    private volatile Chronology chronology;

    //-----------------------------------------------------------------------
    /**
     * Constructs an instance from DateTimeUtils.currentTimeMillis() and the chronology ISOChronology.getInstance().
     */
    public BaseDateTime() {
        this(DateTimeUtils.currentTimeMillis(), ISOChronology.getInstance());
    }

    //-----------------------------------------------------------------------
    /**
     * Replaces the chronology with its withUTC() form when the millis are
     * Long.MIN_VALUE or Long.MAX_VALUE.
     */
    private void normalize() {
        // Only constructors call this, after both fields are set. setMillis and setChronology skip
        // it, so extreme values set later keep the chronology as given.
        if (millis == Long.MIN_VALUE || millis == Long.MAX_VALUE) {
            chronology = chronology.withUTC();
        }
    }

    /**
     * Gets the chronology of the datetime.
     *
     * @return the chronology
     */
    @Override
    public Chronology getChronology() {
        return chronology;
    }

    /**
     * Gets the milliseconds of the datetime instant.
     *
     * @return the milliseconds
     */
    @Override
    public long getMillis() {
        return millis;
    }
    /**
     * Sets the chronology to use.
     *
     * @param chronology  the chronology to use
     */
    protected void setChronology(Chronology chronology) {
        // Does not re-check millis against the new chronology; checkInstant runs only in setMillis
        // and the constructors.
        this.chronology = checkChronology(chronology);
    }

    /**
     * Sets the milliseconds of this datetime.
     *
     * @param instant  the milliseconds to set the datetime to
     */
    protected void setMillis(long instant) {
        // Checked against the current chronology, so when changing both fields, set the chronology
        // first.
        this.millis = checkInstant(instant, chronology);
    }

    //-----------------------------------------------------------------------
    /**
     * Checks the instant.
     * <p>
     * This implementation returns the specified instant.
     *
     * @param instant  the milliseconds to validate
     * @param chronology  the chronology to use
     * @return the validated instant
     */
    protected long checkInstant(long instant, Chronology chronology) {
        // Accepts any long. Subclasses override this to adjust or reject values.
        return instant;
    }

    /**
     * Checks the chronology through DateTimeUtils.getChronology().
     * This method allows subclasses to change the behaviour of the checking.
     *
     * @param chronology  the chronology to use
     * @return the validated chronology
     */
    protected Chronology checkChronology(Chronology chronology) {
        return DateTimeUtils.getChronology(chronology);
    }

    public BaseDateTime(long instant) {
        this(instant, ISOChronology.getInstance());
    }

    //-----------------------------------------------------------------------
    /**
     * Constructor using a specified millisecond instant and zone.
     *
     * @param instant the millisecond instant
     * @param zone the zone to use
     */
    public BaseDateTime(long instant, DateTimeZone zone) {
        this(instant, ISOChronology.getInstance(zone));
    }

    /**
     * Constructor using a specified millisecond instant and chronology.
     *
     * @param instant  the millisecond instant
     * @param chronology  the chronology to use
     */
    public BaseDateTime(long instant, Chronology chronology) {
        super();
        // The chronology is checked first because checkInstant receives it. checkChronology and
        // checkInstant overrides run here, before any subclass fields are initialised, so they
        // must not rely on them.
        this.chronology = checkChronology(chronology);
        this.millis = checkInstant(instant, this.chronology);
        // Must come last, since it reads both fields.
        normalize();
    }

    //-----------------------------------------------------------------------
    /**
     * Constructor converting an object through the converter found for it.
     *
     * @param instant  the object to convert
     * @param chronology  the chronology to use
     */
    public BaseDateTime(Object instant, Chronology chronology) {
        // The converter is chosen from the object passed in; it supplies both the chronology and
        // the millis.
        InstantConverter converter = ConverterManager.getInstance().getInstantConverter(instant);
        this.chronology = checkChronology(converter.getChronology(instant, chronology));
        this.millis = checkInstant(converter.getInstantMillis(instant, chronology), this.chronology);
        normalize();
    }

    //-----------------------------------------------------------------------
    /**
     * Constructor specifying the individual fields and chronology.
     *
     * @param year  the year
     * @param monthOfYear  the month of the year
     * @param dayOfMonth  the day of the month
     * @param hourOfDay  the hour of the day
     * @param minuteOfHour  the minute of the hour
     * @param secondOfMinute  the second of the minute
     * @param millisOfSecond  the millisecond of the second
     * @param chronology  the chronology
     */
    public BaseDateTime(
        int year, int monthOfYear, int dayOfMonth,
        int hourOfDay, int minuteOfHour, int secondOfMinute, int millisOfSecond,
        Chronology chronology) {

        super();
        this.chronology = checkChronology(chronology);
        // Fields are turned into millis by the already checked chronology, then pass through
        // checkInstant like the other constructors.
        long instant = this.chronology.getDateTimeMillis(year, monthOfYear, dayOfMonth,
                hourOfDay, minuteOfHour, secondOfMinute, millisOfSecond);
        this.millis = checkInstant(instant, this.chronology);
        normalize();
    }

}
