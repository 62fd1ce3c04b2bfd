/*
 * Encodes an object into a context; both parameters are typed Object.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoder<T> {

    void encode(Object o, Object ctx) throws IOException;
}
