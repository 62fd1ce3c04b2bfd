/*
 * Unchecked, message-less IllegalArgumentException subtype; unlike
 * HiDriveNotAuthenticatedException, it is not final.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.webdav.client.exception;

public class WebDavNotAuthenticatedException extends IllegalArgumentException {
}
