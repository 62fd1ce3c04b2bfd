/*
 * Keeps timespans without duplicates, judged by equals, in insertion order. Every access goes
 * through a synchronized set.
 */
package app.situation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SituationTimespanRepository
{
    private final Set<SituationTimespan> timespans = Collections.synchronizedSet(new LinkedHashSet<SituationTimespan>());

    public void addTimespans(List<SituationTimespan> aTimespans)
    {
        synchronized (timespans)
        {
            // A timespan equal to one already stored is dropped, and the stored one keeps its
            // position.
            timespans.addAll(aTimespans);
        }
    }

    public void clearTimespans() {
        synchronized (timespans) {
            timespans.clear();
        }
    }

    public List<SituationTimespan> getTimespans()
    {
        // Returns a new list, so callers cannot change the stored set through it.
        return new ArrayList<>(timespans);
    }
}
