/*
 * Counter-based MediaChunkIterator over the inclusive range start to end. It starts one before
 * start, so the first next() moves onto start. Subclasses use getCurrent and checkInRange to build
 * the per-chunk values.
 */
package app.media.loader;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;

import java.util.NoSuchElementException;

public abstract class LongRangeIterator implements MediaChunkIterator {

    private long current;
    private final long start;
    private final long end;

    /**
     * For example, with start 5 and end 7, next() returns true at 5, 6 and 7 and false at 8, where
     * isEnded becomes true.
     */
    public LongRangeIterator(long start, long end) {
        this.start = start;
        this.end = end;
        reset();
    }

    protected final void checkInRange() {
        // Throws before the first next() call and after the range is passed.
        if (current < start || current > end) {
            throw new NoSuchElementException();
        }
    }

    protected final long getCurrent() {
        return current;
    }

    @Override
    public boolean isEnded() {
        return current > end;
    }

    public void reset() {
        current = start - 1;
    }

    @Override
    public boolean next() {
        current++;
        return !isEnded();
    }
}
