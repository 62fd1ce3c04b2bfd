/*
 * Contract for a named cloud storage backend that lists recordings for a set of devices, using a
 * cookie or token supplied by the caller.
 */
package app.cloud;

import app.network2.UpdateInfo;

import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.exception.CloudStorageException;

import java.util.List;

public interface CloudStorage {
    String getName();

    List<UpdateInfo> getCloudRecordings(String cookie, List<String> deviceList, boolean isSup)
            throws CloudStorageException, BackendException;
}
