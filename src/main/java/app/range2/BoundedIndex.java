/*
 * Tracks an int position within an inclusive range whose lower bound must be non-negative and not
 * above the upper; the position starts at the lower bound.
 */
package app.range2;

public class BoundedIndex {

    private final int lower;
    private final int upper;
    private int current;

    public BoundedIndex(final int lower, final int upper) {
        if (lower < 0) {
            throw new IndexOutOfBoundsException("Lower bound cannot be negative");
        }
        if (lower > upper) {
            throw new IndexOutOfBoundsException("Lower bound cannot be greater then upper bound");
        }
        this.lower = lower;
        this.upper = upper;
        this.current = lower;
    }

    /**
     * With lower 2 and upper 2 this is true right after construction; setCurrent cannot go past
     * upper, so the >= test acts as equality.
     */
    public boolean isAtUpper() {
        return current >= upper;
    }

    public int getCurrent() {
        return current;
    }

    public int getUpper() {
        return upper;
    }

    /**
     * Both bounds are accepted; e.g. for bounds 2 and 5, values 2 to 5 pass, while 1 or 6 throw
     * and leave current unchanged.
     */
    public void setCurrent(final int current) {
        if (current < lower) {
            throw new IndexOutOfBoundsException();
        }
        if (current > upper) {
            throw new IndexOutOfBoundsException();
        }
        this.current = current;
    }

    /**
     * Formats the state as lower, current and upper joined by '>' inside brackets, e.g. [2>3>5].
     */
    @Override
    public String toString() {
        return new StringBuilder(16)
                .append('[')
                .append(lower)
                .append('>')
                .append(current)
                .append('>')
                .append(upper)
                .append(']')
                .toString();
    }
}
