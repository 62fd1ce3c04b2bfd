package compression;

import io.jsonwebtoken.CompressionException;

import codec.PayloadCodec;
import codec.PayloadCodecResolver;
import codec.TokenHeader;
import support.Checks;
import support.Texts;

/**
 * Resolves the compression codec named in a token header. If the header names no
 * compression algorithm, {@code null} is returned.
 * <p>DEFLATE and GZIP are supported; all others will cause an exception.</p>
 */
public class CompressionCodecResolver implements PayloadCodecResolver {

    private String readHeader(TokenHeader header) {
        Checks.notNull(header, "header cannot be null.");
        return header.getCompressionAlgorithm();
    }

    @Override
    public PayloadCodec resolve(TokenHeader header) {
        String algorithm = readHeader(header);

        if (!Texts.hasText(algorithm)) {
            return null; //no compression
        }

        PayloadCodec codec = CompressionConstants.DEFLATE;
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
