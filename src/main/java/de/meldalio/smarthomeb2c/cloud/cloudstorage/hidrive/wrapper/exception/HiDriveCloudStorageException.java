/*
 * Checked exception that is created either empty or wrapping a causing throwable.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.wrapper.exception;

public final class HiDriveCloudStorageException extends Exception {

    public HiDriveCloudStorageException() {
    }

    public HiDriveCloudStorageException(Throwable cause) {
        super(cause);
    }
}
