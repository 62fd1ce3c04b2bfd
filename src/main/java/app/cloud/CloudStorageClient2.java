/*
 * Cloud storage implementation built on the shared task-service base. It hands recording listing
 * to the networking facade inherited from that base and takes its name from the current session.
 * It keeps only the session itself; every other collaborator goes to the superclass constructor.
 */
package app.cloud;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;

import app.network2.UpdateInfo;
import session.AppSession;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.cloud.cloudstorage.client.exception.CloudStorageException;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import java.util.List;

public class CloudStorageClient2 extends BaseTaskService implements CloudStorage {

    private final AppSession session;

    public CloudStorageClient2(final Context context, final NetworkingFacade networkingFacade,
                               final AppSession session,
                               final Bus ottoBus,
                               final NetworkManager networkManager,
                               final Lazy<DashboardLoader> dashboardLoaderLazy,
                               final Utils gson) {
        super(context, networkingFacade, ottoBus, networkManager, dashboardLoaderLazy, gson);
        this.session = session;
    }

    @Override
    public String getName() {
        // The name is the root folder the recordings are listed under (the session's cloud storage
        // base directory); read on every call, so it follows the session.
        return session.getCloudStorageBaseDirectoryPath();
    }

    @Override
    public List<UpdateInfo> getCloudRecordings(String accessToken, List<String> params, boolean isSup)
            throws CloudStorageException {
        return networkingFacade.getCloudRecordings(accessToken, params, isSup);
    }

}
