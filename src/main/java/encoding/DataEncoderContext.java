/*
 * Receives fields keyed by FieldDescriptor as object, int or long values; each add returns a
 * context, so calls can chain, and any add may throw IOException.
 */
package encoding;

import java.io.IOException;

public interface DataEncoderContext {

    DataEncoderContext addObject(FieldDescriptor name, Object value) throws IOException;

    DataEncoderContext addInt(FieldDescriptor name, int value) throws IOException;

    DataEncoderContext addLong(FieldDescriptor name, long value) throws IOException;
}
