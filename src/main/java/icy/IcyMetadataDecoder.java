/*
 * Decodes ICY stream metadata into an ExoPlayer IcyInfo holding the raw bytes plus any StreamTitle
 * and StreamUrl values. The payload is decoded as UTF-8 with an ISO-8859-1 fallback, then scanned
 * for key='value'; pairs.
 */
package icy;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.common.base.Ascii;
import com.google.common.base.Charsets;

public final class IcyMetadataDecoder extends SimpleMetadataDecoder {
    private static final Pattern keyValuePattern;
    private final CharsetDecoder utf8Decoder;
    private final CharsetDecoder latin1Decoder;

    public IcyMetadataDecoder() {
        this.utf8Decoder = Charsets.UTF_8.newDecoder();
        this.latin1Decoder = Charsets.ISO_8859_1.newDecoder();
    }

    /**
     * Each finally block resets its decoder and rewinds the buffer, so the next attempt and the
     * caller's raw copy both start at position zero. Returns null only when both charsets fail.
     */
    private String decodeText(final ByteBuffer byteBuffer) {
        try {
            return this.utf8Decoder.decode(byteBuffer).toString();
        }
        catch (final CharacterCodingException ex) {
            // fall back to the second charset below
        }
        finally {
            this.utf8Decoder.reset();
            byteBuffer.rewind();
        }
        try {
            return this.latin1Decoder.decode(byteBuffer).toString();
        }
        catch (final CharacterCodingException ex) {
            // neither charset could decode the data
        }
        finally {
            this.latin1Decoder.reset();
            byteBuffer.rewind();
        }
        return null;
    }

    @Override
    protected Metadata decode(final MetadataInputBuffer inputBuffer, final ByteBuffer byteBuffer) {
        final String decodedText = this.decodeText(byteBuffer);
        // decodeText has already rewound the buffer, so reading limit bytes copies the whole
        // payload.
        final byte[] rawBytes = new byte[byteBuffer.limit()];
        byteBuffer.get(rawBytes);
        if (decodedText == null) {
            return new Metadata(new IcyInfo(rawBytes, null, null));
        }
        final Matcher matcher = IcyMetadataDecoder.keyValuePattern.matcher(decodedText);
        int position = 0;
        String url = null;
        String title = null;
        // Each search starts where the last match ended. Keys are compared in lower case, so
        // StreamTitle='A';STREAMURL='B'; yields title A and url B; unknown keys are skipped, and a
        // repeated key keeps its last value.
        while (matcher.find(position)) {
            final String key = matcher.group(1);
            final String value = matcher.group(2);
            if (key != null) {
                switch (Ascii.toLowerCase(key)) {
                    case "streamtitle": {
                        title = value;
                        break;
                    }
                    case "streamurl": {
                        url = value;
                        break;
                    }
                }
            }
            position = matcher.end();
        }
        return new Metadata(new IcyInfo(rawBytes, title, url));
    }

    static {
        // Flag 32 is Pattern.DOTALL, so values may span line breaks; both groups are lazy, so a
        // key ends at the first =' and a value at the next ';.
        keyValuePattern = Pattern.compile("(.+?)='(.*?)';", 32);
    }
}
