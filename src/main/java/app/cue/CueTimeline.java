/*
 * Serves a fixed list of WebVTT cues as an ExoPlayer Subtitle. The constructor copies the list,
 * records each cue's start and end as a pair in interleavedTimes, and sorts a copy of those times
 * into sortedTimes. The event-time methods index into sortedTimes. getCues scans interleavedTimes
 * to find the cues active at a given time. Nothing changes after construction.
 */
package app.cue;

import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.text.webvtt.WebvttCueInfo;

import com.google.android.exoplayer2.text.Cue;

import app.util.Checks;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class CueTimeline implements Subtitle {

    private final List<WebvttCueInfo> entries;
    // Start and end time of each entry, stored as consecutive pairs.
    private final long[] interleavedTimes;
    /**
     * Holds every start and end time in ascending order, duplicates kept. Its length is twice the
     * number of entries. For example, cues [0,2] and [1,3] give 0,1,2,3.
     */
    private final long[] sortedTimes;

    public CueTimeline(List<WebvttCueInfo> list) {
        this.entries = Collections.unmodifiableList(new ArrayList<>(list));
        this.interleavedTimes = new long[list.size() * 2];
        for (int i = 0; i < list.size(); i++) {
            WebvttCueInfo timedCue = list.get(i);
            int i2 = i * 2;
            long[] jArr = this.interleavedTimes;
            jArr[i2] = timedCue.startTimeUs;
            jArr[i2 + 1] = timedCue.endTimeUs;
        }
        long[] jArr2 = this.interleavedTimes;
        this.sortedTimes = Arrays.copyOf(jArr2, jArr2.length);
        Arrays.sort(this.sortedTimes);
    }

    private static int compareByStart(WebvttCueInfo timedCue, WebvttCueInfo timedCue2) {
        return Long.compare(timedCue.startTimeUs, timedCue2.startTimeUs);
    }

    @Override
    public int getNextEventTimeIndex(long j) {
        // With both flags false, this yields the index of the first time strictly greater than j.
        // For times 0,1,2,3 and j=1 that is 2. If no such time exists it yields the array length,
        // which maps to -1.
        int e = Util.binarySearchCeil(this.sortedTimes, j, false, false);
        if (e < this.sortedTimes.length) {
            return e;
        }
        return -1;
    }

    @Override
    public List<Cue> getCues(long j) {
        ArrayList<Cue> arrayList = new ArrayList<>();
        ArrayList<WebvttCueInfo> arrayList2 = new ArrayList<>();
        for (int i = 0; i < this.entries.size(); i++) {
            long[] jArr = this.interleavedTimes;
            int i2 = i * 2;
            // The interval is half-open: a cue shows at its start time but not at its end time.
            if (jArr[i2] <= j && j < jArr[i2 + 1]) {
                WebvttCueInfo timedCue = this.entries.get(i);
                Cue cue = timedCue.cue;
                // This is -Float.MAX_VALUE, ExoPlayer's Cue.DIMEN_UNSET.
                if (cue.line == -3.4028235E38F) {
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
        for (int i3 = 0; i3 < arrayList2.size(); i3++) {
            // Line type 1 makes the value a line number. The earliest-starting cue gets -1 and the
            // next gets -2. Cues with a line set come first in the result, in list order.
            arrayList.add(((WebvttCueInfo) arrayList2.get(i3)).cue.buildUpon().setLine((-1) - i3, 1).build());
        }
        return arrayList;
    }

    @Override 
    public long getEventTime(int i) {
        // The index must lie in 0..getEventTimeCount()-1.
        Checks.checkArgument(i >= 0);
        Checks.checkArgument(i < this.sortedTimes.length);
        return this.sortedTimes[i];
    }

    @Override 
    public int getEventTimeCount() {
        return this.sortedTimes.length;
    }
}
