/*
 * Closeable whose close does nothing, so closing it any number of times is harmless.
 */
package app.scope;

import java.io.Closeable;

class CloseableBase implements Closeable {

    @Override
    public void close() {
    }
}
