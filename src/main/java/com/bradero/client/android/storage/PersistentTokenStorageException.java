package com.bradero.client.android.storage;

/**
 * An exception which should represent an error by storing information on the persistent storage.
 *
 */
public class PersistentTokenStorageException extends Exception {

    /**
     * Serial version uid.
     */
    private static final long serialVersionUID = -577766616813381702L;

    /**
     * Construct an exception from a cause.
     *
     * @param message The message for this exception.
     * @param cause The root cause for this exception.
     */
    public PersistentTokenStorageException(String message, Throwable cause) {
        // Both the message and the cause are kept, so the underlying storage failure stays on the
        // chain.
        super(message, cause);
    }

}
