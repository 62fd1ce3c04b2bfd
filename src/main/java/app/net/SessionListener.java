/*
 * Callback pair for reporting success or failure; because it extends Serializable, implementing
 * classes are serializable as well.
 */
package app.net;

import java.io.Serializable;

public interface SessionListener extends Serializable {
    void onSuccess();
    void onFailure();
}
