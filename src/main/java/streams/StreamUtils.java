package streams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers. */
public final class StreamUtils {

    private StreamUtils() {
    }

    /**
     * Copies all of in to out and closes in; out stays open (a zip stream takes more entries after
     * the copy). Returns the number of bytes copied.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        long count = 0;
        try (InputStream input = in) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                count += read;
            }
        }
        out.flush();
        return count;
    }
}
