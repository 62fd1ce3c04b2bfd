/*
 * Base for chunks that carry a chunk index. Every instance is created with track type 1 and must
 * have a non-null format.
 */
package app.media.loader;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;

public abstract class MediaChunk extends BaseChunk {

    public final long chunkIndex;

    public MediaChunk(
        DataSource dataSource,
        DataSpec dataSpec,
        Format trackFormat,
        int trackSelectionReason,
        Object trackSelectionData,
        long startTimeUs,
        long endTimeUs,
        long chunkIndex
    ) {
        super(dataSource,
            dataSpec,
            1,
            trackFormat,
            trackSelectionReason,
            trackSelectionData,
            startTimeUs,
            endTimeUs
        );
        // BaseChunk stores the format without a check, so a null value is rejected here instead.
        Assertions.checkNotNull(trackFormat);
        this.chunkIndex = chunkIndex;
    }

    public long getChunkCount() {
        long index = this.chunkIndex;
        // An index of -1 stays -1. Otherwise the count is one past the index, for example index 4
        // gives 5.
        if (index != -1) {
            return 1 + index;
        }
        return -1;
    }
}
