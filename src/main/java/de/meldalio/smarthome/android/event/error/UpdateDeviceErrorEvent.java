/*
 * Holds a fixed request id and a handled flag; unlike most shown error events it does not extend
 * BaseErrorEvent, so it has no code, message or description.
 */
package de.meldalio.smarthome.android.event.error;

public class UpdateDeviceErrorEvent {

    /**
     * Volatile so a setHandled call on one thread is seen by getHandled on another; starts as
     * false.
     */
    private volatile boolean handled = false;

    private final int requestId;

    public UpdateDeviceErrorEvent(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public boolean getHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
