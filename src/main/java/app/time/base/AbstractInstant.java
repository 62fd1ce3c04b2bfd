package app.time.base;

import Sj.f_2;
import Sj.i_2;
import Sj.k_2;
import Sj.n_2;

import Wj.h_2;

import org.joda.time.format.j_2;

public abstract class AbstractInstant
    implements n_2
{

    /**
     * Constructor.
     */
    protected AbstractInstant() {
        super();
    }

    //-----------------------------------------------------------------------
    public boolean isAfter(n_2 instant) {
        return isAfter(Sj.e_2.g(instant));
    }

    /**
     * Compares millis only; chronology and zone play no part.
     */
    public boolean isAfter(long instant) {
        return (b() > instant);
    }

    //-----------------------------------------------------------------------
    public boolean isBefore(long instant) {
        return (b() < instant);
    }

    //-----------------------------------------------------------------------
    public boolean isEqual(n_2 instant) {
        return isEqual(Sj.e_2.g(instant));
    }

    /**
     * Unlike equals, this ignores the chronology: same millis is enough.
     */
    public boolean isEqual(long instant) {
        return (b() == instant);
    }

    //-----------------------------------------------------------------------
    @Override
    public boolean S(n_2 instant) {
        return isBefore(Sj.e_2.g(instant));
    }

    @Override
    public int compareTo(n_2 instant) {
        // Returns 0 for equal millis even when equals is false because the chronologies differ. A
        // null argument throws NullPointerException at instant.b().
        if (this == instant) {
            return 0;
        }
        long otherMillis = instant.b();
        long thisMillis = this.b();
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
        if (readableInstant instanceof n_2 == false) {
            return false;
        }
        n_2 other = (n_2) readableInstant;
        // Equality needs both the same millis and chronologies that h_2.a reports as equal.
        return 
            (this.b() == other.b()) &&
            h_2.a(this.c(), other.c());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit millis into an int by XOR of its halves, then adds the chronology hash,
        // matching both parts of equals. Example: millis 1L << 32 folds to 1.
        return
            ((int) (b() ^ (b() >>> 32))) +
            c().hashCode();
    }

    //-----------------------------------------------------------------------
    /**
     * Get the zone of the chronology.
     *
     * @return the zone
     */
    public f_2 getZone() {
        return c().n();
    }

    //-----------------------------------------------------------------------
    /**
     * Creates an i_2 with the millis of this object.
     */
    @Override
    public i_2 k0() {
        return new i_2(b());
    }

    //-----------------------------------------------------------------------
    /**
     * Formats this instant with the formatter returned by j_2.b().
     */
    @Override
    public String toString() {
        return j_2.b().f(this);
    }

    //-----------------------------------------------------------------------
    /**
     * Creates an Sj.b_2 from the millis and the zone of this instant.
     */
    public Sj.b_2 toInterval() {
        return new Sj.b_2(b(), getZone());
    }

    /**
     * Creates a k_2 from the millis and the zone of this instant.
     */
    public k_2 toMutableInterval() {
        return new k_2(b(), getZone());
    }

}
