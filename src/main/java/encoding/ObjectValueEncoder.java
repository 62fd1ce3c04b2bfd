/*
 * Same encode shape: two Object parameters, and it may throw IOException.
 */
package encoding;

import java.io.IOException;

public interface ObjectValueEncoder<T> {

    void encode(Object o, Object ctx) throws IOException;
}
