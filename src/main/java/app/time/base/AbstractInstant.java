package app.time.base;

import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.MutableDateTime;
import org.joda.time.ReadableInstant;

import org.joda.time.field.FieldUtils;

import org.joda.time.format.ISODateTimeFormat;

public abstract class AbstractInstant
    implements ReadableInstant
{

    /**
     * Constructor.
     */
    protected AbstractInstant() {
        super();
    }

    //-----------------------------------------------------------------------
    public boolean isAfter(ReadableInstant instant) {
        return isAfter(DateTimeUtils.getInstantMillis(instant));
    }

    /**
     * Compares millis only; chronology and zone play no part.
     */
    public boolean isAfter(long instant) {
        return (getMillis() > instant);
    }

    //-----------------------------------------------------------------------
    public boolean isBefore(long instant) {
        return (getMillis() < instant);
    }

    //-----------------------------------------------------------------------
    public boolean isEqual(ReadableInstant instant) {
        return isEqual(DateTimeUtils.getInstantMillis(instant));
    }

    /**
     * Unlike equals, this ignores the chronology: same millis is enough.
     */
    public boolean isEqual(long instant) {
        return (getMillis() == instant);
    }

    //-----------------------------------------------------------------------
    @Override
    public boolean isBefore(ReadableInstant instant) {
        return isBefore(DateTimeUtils.getInstantMillis(instant));
    }

    @Override
    public int compareTo(ReadableInstant instant) {
        // Returns 0 for equal millis even when equals is false because the chronologies differ. A
        // null argument throws NullPointerException at instant.getMillis().
        if (this == instant) {
            return 0;
        }
        long otherMillis = instant.getMillis();
        long thisMillis = this.getMillis();
        if (thisMillis == otherMillis) {
            return 0;
        }
        // Explicit comparison instead of subtraction avoids overflow: Long.MAX_VALUE minus -1
        // would wrap to a negative result.
        if (thisMillis < otherMillis) {
            return -1;
        }
        return 1;
    }

    @Override
    public boolean equals(Object readableInstant) {
        if (this == readableInstant) {
            return true;
        }
        if (readableInstant instanceof ReadableInstant == false) {
            return false;
        }
        ReadableInstant other = (ReadableInstant) readableInstant;
        // Equality needs both the same millis and chronologies that FieldUtils.equals reports as equal.
        return 
            (this.getMillis() == other.getMillis()) &&
            FieldUtils.equals(this.getChronology(), other.getChronology());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit millis into an int by XOR of its halves, then adds the chronology hash,
        // matching both parts of equals. Example: millis 1L << 32 folds to 1.
        return
            ((int) (getMillis() ^ (getMillis() >>> 32))) +
            getChronology().hashCode();
    }

    //-----------------------------------------------------------------------
    /**
     * Get the zone of the chronology.
     *
     * @return the zone
     */
    public DateTimeZone getZone() {
        return getChronology().getZone();
    }

    //-----------------------------------------------------------------------
    /**
     * Creates an Instant with the millis of this object.
     */
    @Override
    public Instant toInstant() {
        return new Instant(getMillis());
    }

    //-----------------------------------------------------------------------
    /**
     * Formats this instant with the formatter returned by ISODateTimeFormat.dateTime().
     */
    @Override
    public String toString() {
        return ISODateTimeFormat.dateTime().print(this);
    }

    //-----------------------------------------------------------------------
    /**
     * Creates a DateTime from the millis and the zone of this instant.
     */
    public org.joda.time.DateTime toInterval() {
        return new org.joda.time.DateTime(getMillis(), getZone());
    }

    /**
     * Creates a MutableDateTime from the millis and the zone of this instant.
     */
    public MutableDateTime toMutableInterval() {
        return new MutableDateTime(getMillis(), getZone());
    }

}
