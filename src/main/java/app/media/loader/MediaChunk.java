package app.media.loader;

import com.google.android.exoplayer2.W_2;

import f3.j_2;

public abstract class MediaChunk extends BaseChunk {

    public final long chunkIndex;

    public MediaChunk(
        j_2 dataSource,
        com.google.android.exoplayer2.upstream.a_2 dataSpec,
        W_2 trackFormat,
        int trackSelectionReason,
        Object trackSelectionData,
        long startTimeUs,
        long endTimeUs,
        long chunkIndex
    ) {
        // Track type is always 1 for media chunks.
        super(dataSource,
            dataSpec,
            1,
            trackFormat,
            trackSelectionReason,
            trackSelectionData,
            startTimeUs,
            endTimeUs
        );
        g3.a_2.e(trackFormat);
        this.chunkIndex = chunkIndex;
    }

    /**
     * -1 means no index; otherwise the index is zero-based, so index 4 gives a count of 5.
     */
    public long getChunkCount() {
        long index = this.chunkIndex;
        if (index != -1) {
            return 1 + index;
        }
        return -1;
    }
}
