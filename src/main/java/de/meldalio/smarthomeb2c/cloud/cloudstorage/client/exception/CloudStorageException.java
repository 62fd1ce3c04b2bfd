/*
 * Checked exception declared by every CloudStorageClient operation; it can be built with a
 * message, a cause, both, or neither.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.client.exception;

public final class CloudStorageException extends Exception {

    public CloudStorageException() {
    }

    public CloudStorageException(String message) {
        super(message);
    }

    public CloudStorageException(String message, Throwable cause) {
        super(message, cause);
    }

    public CloudStorageException(Throwable cause) {
        super(cause);
    }
}
