/*
 * Compresses and restores byte arrays in the GZIP format with java.util.zip streams over in-memory
 * buffers, reporting the algorithm name GZIP.
 */
package compression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import io.jsonwebtoken.impl.compression.AbstractCompressionCodec;
import io.jsonwebtoken.lang.Objects;

/**
 * GZIP compression and decompression using the standard {@link java.util.zip.GZIPOutputStream}
 * and {@link java.util.zip.GZIPInputStream} respectively.
 */
public class GzipCompressionCodec extends AbstractCompressionCodec implements io.jsonwebtoken.CompressionCodec {

    @Override
    public String getAlgorithmName() {
        return "GZIP";
    }

    @Override
    protected byte[] doCompress(byte[] payload) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzos = new GZIPOutputStream(bos, true);
        try {
            gzos.write(payload, 0, payload.length);
            // finish() writes the remaining compressed data and the GZIP trailer with its CRC and
            // length, so the bytes read next form a complete stream.
            gzos.finish();
            return bos.toByteArray();
        } finally {
            Objects.nullSafeClose(gzos, bos);
        }
    }

    @Override
    protected byte[] doDecompress(byte[] compressed) throws IOException {

        final int BUFSIZE = 512;
        byte[] buffer = new byte[BUFSIZE];

        ByteArrayInputStream bais = null;
        GZIPInputStream gzis = null;
        ByteArrayOutputStream baos = null;
        try {
            bais = new ByteArrayInputStream(compressed);
            // The GZIPInputStream constructor already reads the header, so input without a valid
            // GZIP header fails here with an IOException.
            gzis = new GZIPInputStream(bais);
            baos = new ByteArrayOutputStream();

            int len;
            // Reads at most 512 bytes per call until -1 marks the end; a 1300-byte payload takes
            // at least three reads, for example 512, 512 and 276.
            while ((len = gzis.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }

            return baos.toByteArray();

        } finally {
            Objects.nullSafeClose(bais, gzis, baos);
        }
    }
}
