/*
 * Serializable callback pair, notified on connection and on disconnection.
 */
package app.model3;

import java.io.Serializable;

public interface ConnectionListener extends Serializable {

    void onConnected();

    void onDisconnected();
}
