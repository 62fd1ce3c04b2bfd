package io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads a whole stream into text; the stream is read to its end and closed.
 */
public final class StreamUtils {

    private StreamUtils() {
    }

    public static String readString(InputStream in) throws IOException {
        return readToString(in, StandardCharsets.UTF_8);
    }

    public static String readToString(InputStream in, Charset charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        streams.StreamUtils.copy(in, out);
        return new String(out.toByteArray(), charset);
    }
}
