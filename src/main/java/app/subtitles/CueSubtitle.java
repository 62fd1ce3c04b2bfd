/*
 * Adapts a SubtitleData store to the text.Subtitle interface. It reads the store's event times
 * once, at construction, and passes each cue lookup on with the style, region and text maps.
 */
package app.subtitles;

import com.google.android.exoplayer2.text.Cue;

import util.Util;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class CueSubtitle implements text.Subtitle {
  private final SubtitleData store;
  private final Map<String, String> textValues;
  private final Map<String, Region> regions;
  private final Map<String, Style> styles;
  private final long[] eventTimesUs;

  public CueSubtitle(SubtitleData store, Map<String, Style> styles, Map<String, Region> regions, Map<String, String> textValues) {
    this.store = store;
    this.regions = regions;
    this.textValues = textValues;
    // A null styles map becomes an empty one; regions and textValues are kept as given.
    this.styles = styles != null ? Collections.unmodifiableMap(styles) : Collections.emptyMap();
    this.eventTimesUs = store.getEventTimesUs();
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    int index = Util.binarySearchCeil(eventTimesUs, timeUs, false, false);
    // An index past the last event time is reported as -1.
    return index < eventTimesUs.length ? index : -1;
  }

  @Override
  public List<Cue> getCues(long timeUs) {
    return store.getCues(timeUs, styles, regions, textValues);
  }

  @Override
  public long getEventTime(int index) {
    // Needs 0 <= index < getEventTimeCount(), else the array access throws.
    return eventTimesUs[index];
  }

  @Override
  public int getEventTimeCount() {
    return eventTimesUs.length;
  }
}
