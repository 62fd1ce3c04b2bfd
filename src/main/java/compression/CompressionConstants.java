/*
 * Deprecated holder exposing DEFLATE and GZIP, which are the same codec objects as
 * CompressionCodecs.DEFLATE and CompressionCodecs.GZIP; the private constructor blocks outside
 * instances.
 */
package compression;

import io.jsonwebtoken.CompressionCodec;
import io.jsonwebtoken.CompressionCodecs;

@Deprecated
public final class CompressionConstants {

    private static final CompressionConstants INSTANCE = new CompressionConstants();

    @Deprecated
    public static final CompressionCodec DEFLATE = CompressionCodecs.DEFLATE;
    @Deprecated
    public static final CompressionCodec GZIP = CompressionCodecs.GZIP;

    private CompressionConstants() {
    }

}
