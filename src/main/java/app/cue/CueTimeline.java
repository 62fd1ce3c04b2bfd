package app.cue;

import app.subtitle.TimedTextSource;

import com.google.android.exoplayer2.text.Cue;

import app.util.Checks;
import app.util.SearchUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Each entry contributes two event times, its start and end, so the event count is always twice
 * the entry count.
 */
final class CueTimeline implements TimedTextSource {

    private final List<CueEvent> entries;
    // Start and end time of each entry, stored as consecutive pairs.
    private final long[] interleavedTimes;
    private final long[] sortedTimes;

    public CueTimeline(List<CueEvent> list) {
        // The list is copied, so later changes to the caller's list do not reach this timeline.
        this.entries = Collections.unmodifiableList(new ArrayList<>(list));
        this.interleavedTimes = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            CueEvent timedCue = list.get(i);
            int i2 = i * 2;
            long[] jArr = this.interleavedTimes;
            jArr[i2] = timedCue.startTime;
            jArr[i2 + 1] = timedCue.endTime;
        }
        long[] jArr2 = this.interleavedTimes;
        // Sorted copy of every start and end time; duplicate times stay as separate events.
        this.sortedTimes = Arrays.copyOf(jArr2, jArr2.length);
        Arrays.sort(this.sortedTimes);
    }

    private static int compareByStart(CueEvent timedCue, CueEvent timedCue2) {
        return Long.compare(timedCue.startTime, timedCue2.startTime);
    }

    @Override
    public int indexAfter(long j) {
        int e = SearchUtils.binarySearchCeil(this.sortedTimes, j, false, false);
        // A search result at the array length means there is no such event time, reported as -1;
        // an empty timeline always gives -1.
        if (e < this.sortedTimes.length) {
            return e;
        }
        return -1;
    }

    @Override
    public List<Cue> getActiveCues(long j) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (int i = 0; i < this.entries.size(); i++) {
            long[] jArr = this.interleavedTimes;
            int i2 = i * 2;
            // The end time is exclusive: an entry is active at its start time but not at its end
            // time.
            if (jArr[i2] <= j && j < jArr[i2 + 1]) {
                CueEvent timedCue = this.entries.get(i);
                Cue cue = timedCue.cue;
                // The value here is -Float.MAX_VALUE.
                if (cue.e == -3.4028235E38F) {
                    arrayList2.add(timedCue);
                } else {
                    arrayList.add(cue);
                }
            }
        }
        // Cues with an unset value get consecutive negative positions in start-time order.
        Collections.sort(arrayList2, (timedCue2, timedCue3) -> {
            return CueTimeline.compareByStart(timedCue2, timedCue3);
        });
        // (-1) - i3 gives -1, -2, -3 for the first three; these cues go after all the others.
        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
            arrayList.add(((CueEvent) arrayList2.get(i3)).cue.b().h((-1) - i3, 1).a());
        }
        return arrayList;
    }

    @Override 
    public long getEventTime(int i) {
        // Valid indices run from 0 to getEventCount() - 1.
        Checks.checkArgument(i >= 0);
        Checks.checkArgument(i < this.sortedTimes.length);
        return this.sortedTimes[i];
    }

    @Override 
    public int getEventCount() {
        return this.sortedTimes.length;
    }
}
