package app.media.loader;

import P2.h_2;

import android.net.Uri;

import com.google.android.exoplayer2.W_2;
import com.google.android.exoplayer2.upstream.Loader;

import f3.j_2;
import f3.z_2;

import java.util.List;
import java.util.Map;

/**
 * A loadable that fixes its request, format and time span when constructed; none of these fields
 * change afterwards.
 */
public abstract class BaseChunk implements Loader.e_2 {

    public final long loadTaskId;
    public final com.google.android.exoplayer2.upstream.a_2 dataSpec;
    public final int trackType;
    public final W_2 trackFormat;
    public final int trackSelectionReason;
    public final Object trackSelectionData;
    public final long startTimeUs;
    public final long endTimeUs;

    protected final z_2 dataSource;

    public BaseChunk(j_2 dataSource,
                     com.google.android.exoplayer2.upstream.a_2 dataSpec,
                     int trackType,
                     W_2 trackFormat,
                     int trackSelectionReason,
                     Object trackSelectionData,
                     long startTimeUs,
                     long endTimeUs
    ) {
        // Reads go through this wrapper, which the byte count, URI and header getters below query.
        this.dataSource = new z_2(dataSource);
        this.dataSpec = g3.a_2.e(dataSpec);
        this.trackType = trackType;
        this.trackFormat = trackFormat;
        this.trackSelectionReason = trackSelectionReason;
        this.trackSelectionData = trackSelectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.loadTaskId = h_2.a();
    }

    public final long getBytesRead() {
        return dataSource.o();
    }

    public final long getDurationUs() {
        // There is no check for unset times: DataChunk passes the same sentinel for both, so
        // -9223372036854775807 - (-9223372036854775807) gives 0.
        return endTimeUs - startTimeUs;
    }

    public final Map<String, List<String>> getResponseHeaders() {
        return dataSource.q();
    }

    public final Uri getUri() {
        return dataSource.p();
    }
}
