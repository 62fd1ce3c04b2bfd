package encoding;

import java.io.IOException;

/**
 * A context for encoding a plain value without name.
 */
public interface ValueEncoderContext {

    /**
     * Adds an unnamed value; returns the context for chaining.
     */
    ValueEncoderContext addBoolean(boolean value) throws IOException;

    ValueEncoderContext addString(String value) throws IOException;
}
