/*
 * Extends the base error fields with a BackendError object, which has a plain getter and setter
 * and stays null until setBackendError is called.
 */
package de.meldalio.smarthome.android.event.error.base;

import de.meldalio.networking.exceptions.BackendError;

public class BackendErrorEvent extends BaseErrorEvent {

    /**
     * Stored as given with no check for null, alongside the inherited code, message and
     * description.
     */
    private BackendError backendError;

    public BackendError getBackendError() {
        return backendError;
    }

    public void setBackendError(BackendError backendError) {
        this.backendError = backendError;
    }
}
