package digest;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes the Base64 form of bytes, or the bytes of a Base64 text, to a stream.
 */
public interface Base64Codec {

    int encode(byte[] data, int offset, int length, OutputStream out) throws IOException;

    int decode(String data, OutputStream out) throws IOException;
}
