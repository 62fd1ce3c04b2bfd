/*
 * Unchecked, message-less IllegalArgumentException subtype, so callers need not declare it.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service.call.interceptor.exception;

public final class HiDriveNotAuthenticatedException extends IllegalArgumentException {
}
