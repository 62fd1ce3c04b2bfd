package de.meldalio.smarthomeb2c.commons.view;

/**
 * Callback for retrieving a result.
 */
public interface ResultCallback<T> {

    /**
     * Receives a single result of type T.
     */
    void onResult(T result);
}
