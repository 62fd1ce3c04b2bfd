/*
 * Wraps an OkHttp response body so that reading it reports whole-percent progress to a Callback.
 * Length and media type come from the wrapped body. source() wraps the underlying source in a
 * counting ForwardingSource once and caches the buffered result, so every reader shares one byte
 * count.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.client;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final Callback callback;
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody responseBody, Callback callback) {
        this.responseBody = responseBody;
        this.callback = callback;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long total = 0;
            int lastProgress = -1;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                final long bytesRead = super.read(sink, byteCount);
                // End of stream returns -1, which must not reduce the running total.
                total += bytesRead != -1 ? bytesRead : 0;
                final long contentLength = responseBody.contentLength();
                // Progress can only be computed when the body length is known
                if (contentLength <= 0) {
                    return bytesRead;
                }
                // Whole percent of bytes read so far: 500 of 2000 gives 25. Because lastProgress
                // starts at -1, a first read that yields 0 is still reported; after that, reads
                // report only when the percent rises.
                final int progress = (int) ((total * 100) / contentLength);
                if (progress > lastProgress) {
                    callback.onProgress(progress);
                    lastProgress = progress;
                }
                return bytesRead;
            }
        };
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    public interface Callback {
        void onProgress(int progress);
    }
}
