package compression;

import codec.PayloadCodec;
import codec.PayloadCodecs;

@Deprecated
public final class CompressionConstants {

    private static final CompressionConstants INSTANCE = new CompressionConstants();

    @Deprecated
    public static final PayloadCodec DEFLATE = PayloadCodecs.DEFLATE;
    @Deprecated
    public static final PayloadCodec GZIP = PayloadCodecs.GZIP;

    private CompressionConstants() {
    }

}
