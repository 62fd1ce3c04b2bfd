package digest;

import android.util.Base64;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The standard Base64 alphabet with padding and without line breaks; white space in decoded text is
 * skipped. Both methods return the number of bytes written.
 */
public class StandardBase64Codec implements Base64Codec {

    @Override
    public int encode(byte[] data, int offset, int length, OutputStream out) throws IOException {
        byte[] encoded = Base64.encode(data, offset, length, Base64.NO_WRAP);
        out.write(encoded);
        return encoded.length;
    }

    @Override
    public int decode(String data, OutputStream out) throws IOException {
        byte[] decoded = Base64.decode(data, Base64.DEFAULT);
        out.write(decoded);
        return decoded.length;
    }
}
