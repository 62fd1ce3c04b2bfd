/*
 * Checked exception with a no-argument, a message-only or a cause-only constructor; unlike
 * CloudStorageException, it has no message-and-cause form.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.webdav.client.exception;

public final class WebDavCloudStorageException extends Exception {

    public WebDavCloudStorageException() {
    }

    public WebDavCloudStorageException(String message) {
        super(message);
    }

    public WebDavCloudStorageException(Throwable cause) {
        super(cause);
    }
}
