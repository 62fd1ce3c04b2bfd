/*
 * Base for ExoPlayer Loader tasks that load one byte range described by a DataSpec, together with
 * its track metadata and time bounds. The given data source is wrapped in a StatsDataSource, so
 * once loading is done a subclass's caller can read the bytes transferred, the last opened URI and
 * the response headers. Each instance gets its own load task id at construction.
 */
package app.media.loader;

import android.net.Uri;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.Loader;
import com.google.android.exoplayer2.upstream.StatsDataSource;
import com.google.android.exoplayer2.util.Assertions;

import java.util.List;
import java.util.Map;

public abstract class BaseChunk implements Loader.Loadable {

    public final long loadTaskId;
    public final DataSpec dataSpec;
    public final int trackType;
    public final Format trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;

    protected final StatsDataSource dataSource;

    public BaseChunk(DataSource dataSource,
                     DataSpec dataSpec,
                     int trackType,
                     Format trackFormat,
                     int trackSelectionReason,
                     Object trackSelectionData,
                     long startTimeUs,
                     long endTimeUs
    ) {
        // The wrapper records transfer statistics. The getters below report on the most recent
        // open of this wrapper, not of the raw source.
        this.dataSource = new StatsDataSource(dataSource);
        // A null dataSpec fails at construction instead of at load time.
        this.dataSpec = Assertions.checkNotNull(dataSpec);
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        // A new id comes from LoadEventInfo for every chunk, so two chunks never share one.
        this.loadTaskId = LoadEventInfo.getNewId();
    }

    public final long getBytesRead() {
        return dataSource.getBytesRead();
    }

    public final long getDurationUs() {
        // Duration in microseconds, for example start 1,000,000 and end 3,000,000 give 2,000,000.
        return endTimeUs - startTimeUs;
    }

    public final Map<String, List<String>> getResponseHeaders() {
        return dataSource.getLastResponseHeaders();
    }

    public final Uri getUri() {
        return dataSource.getLastOpenedUri();
    }
}
