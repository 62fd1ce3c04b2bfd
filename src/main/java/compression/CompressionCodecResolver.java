package compression;

import io.jsonwebtoken.CompressionException;

import io.jsonwebtoken.CompressionCodec;
import io.jsonwebtoken.Header;
import io.jsonwebtoken.lang.Assert;
import io.jsonwebtoken.lang.Strings;

/**
 * Resolves the compression codec named in a token header. If the header names no
 * compression algorithm, {@code null} is returned.
 * <p>DEFLATE and GZIP are supported; all others will cause an exception.</p>
 */
public class CompressionCodecResolver implements io.jsonwebtoken.CompressionCodecResolver {

    private String readHeader(Header header) {
        Assert.notNull(header, "header cannot be null.");
        return header.getCompressionAlgorithm();
    }

    @Override
    public CompressionCodec resolveCompressionCodec(Header header) {
        String algorithm = readHeader(header);

        if (!Strings.hasText(algorithm)) {
            return null; //no compression
        }

        CompressionCodec codec = CompressionConstants.DEFLATE;
        if (codec.getAlgorithmName().equalsIgnoreCase(algorithm)) {
            return codec;
        }

        codec = CompressionConstants.GZIP;
        if (codec.getAlgorithmName().equalsIgnoreCase(algorithm)) {
            return codec;
        }

        //unrecognized:
        throw new CompressionException("Unsupported compression algorithm '" + algorithm + "'");
    }
}
