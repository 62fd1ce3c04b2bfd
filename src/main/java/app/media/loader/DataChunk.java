/*
 * Loads a whole resource into a growing byte array and then hands the filled part to consumeData
 * in a subclass. load opens the source, reads in steps of 16384 bytes until end of input or
 * cancellation, and always closes the source. cancelLoad only sets a flag, which load checks
 * between reads. The start and end times both get the same fixed value, so getDurationUs returns
 * 0.
 */
package app.media.loader;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceUtil;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.Arrays;

public abstract class DataChunk extends BaseChunk {

    /**
     * Volatile, so a cancelLoad call from another thread is seen by the read loop in load.
     */
    private volatile boolean loadCanceled;
    private byte[] data;

    public DataChunk(
        DataSource dataSource,
        DataSpec dataSpec,
        int trackType,
        Format trackFormat,
        int trackSelectionReason,
        Object trackSelectionData,
        byte[] data
    ) {
        super(dataSource,
            dataSpec,
            trackType,
            trackFormat,
            trackSelectionReason,
            trackSelectionData,
            -9223372036854775807L,
            -9223372036854775807L
        );
        // A null array becomes an empty one, so the first capacity check grows it to 16384 bytes.
        this.data = data != null ? data : Util.EMPTY_BYTE_ARRAY;
    }

    // Grows the buffer by 16384 bytes when fewer than that remain free.
    private void ensureBufferCapacity(int limit) {
        // For example, with a length of 16384 and limit 0 there is no growth. After 16384 bytes
        // are read, limit is 16384 and 16384 < 32768, so the buffer grows to 32768.
        if (data.length < limit + 16384) {
            data = Arrays.copyOf(data, data.length + 16384);
        }
    }

    @Override
    public final void load() throws IOException {
        try {
            dataSource.open(dataSpec);
            int limit = 0;
            int bytesRead = 0;
            // Stops on end of input (-1) or after cancellation. A cancel that arrives during a
            // read takes effect after that read returns.
            while (bytesRead != -1 && !loadCanceled) {
                ensureBufferCapacity(limit);
                bytesRead = dataSource.read(data, limit, 16384);
                if (bytesRead != -1) {
                    limit += bytesRead;
                }
            }
            // A cancelled load leaves any bytes read so far in data but never calls consumeData.
            if (!loadCanceled) {
                consumeData(data, limit);
            }
        } finally {
            // Runs on success, cancellation or an IOException, so the source is closed in every
            // case.
            DataSourceUtil.closeQuietly(dataSource);
        }
    }

    @Override
    public final void cancelLoad() {
        loadCanceled = true;
    }

    /**
     * Returns the internal buffer itself, which may be longer than the bytes read. Only the first
     * limit bytes passed to consumeData are valid.
     */
    public byte[] getData() {
        return data;
    }

    protected abstract void consumeData(byte[] data, int limit) throws IOException;
}
