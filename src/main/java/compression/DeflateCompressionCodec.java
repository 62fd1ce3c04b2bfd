/*
 * Compresses and restores byte arrays with java.util.zip deflate streams that write into in-memory
 * buffers, and reports its algorithm name as DEF.
 */
package compression;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterOutputStream;

import io.jsonwebtoken.impl.compression.AbstractCompressionCodec;
import io.jsonwebtoken.lang.Objects;

/**
 * Deflate compression and decompression using the standard {@link java.util.zip.DeflaterOutputStream}
 * and {@link java.util.zip.InflaterOutputStream} respectively.
 */
public class DeflateCompressionCodec extends AbstractCompressionCodec {

    @Override
    public String getAlgorithmName() {
        return "DEF";
    }

    @Override
    public byte[] doCompress(byte[] payload) throws IOException {

        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION);
        ByteArrayOutputStream baos = null;
        DeflaterOutputStream dos = null;

        try {
            baos = new ByteArrayOutputStream();
            // The true flag enables sync flush, so flush() below pushes all data compressed so far
            // into baos instead of leaving it buffered in the Deflater.
            dos = new DeflaterOutputStream(baos, deflater, true);

            dos.write(payload, 0, payload.length);

            //now the compressed bytes are stored in the byte[] from the baos:
            dos.flush();

            // The array is copied before the finally block closes the streams, so bytes written on
            // close are not in the result.
            return baos.toByteArray();

        } finally {
            Objects.nullSafeClose(baos, dos);
        }
    }

    @Override
    public byte[] doDecompress(byte[] compressed) throws IOException {

        ByteArrayOutputStream baos = null;
        InflaterOutputStream inflater = null;

        try {
            baos = new ByteArrayOutputStream();
            inflater = new InflaterOutputStream(baos);
            // Malformed input raises an IOException from write or flush.
            inflater.write(compressed);
            inflater.flush();

            return baos.toByteArray();

        } finally {
            Objects.nullSafeClose(baos, inflater);
        }
    }
}
