/*
 * Asks the backend for the applications of a gateway and reports the state of the first one
 * through a Listener. The request runs on the io scheduler and results arrive on the Android main
 * thread. A new getStatus call first disposes a request still running, and cancel disposes the
 * last one. A missing status or AvailableForInstall means the application can be installed.
 * Pending or installed states count as installed, and any other value is reported as an error.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public final class GetApplicationInstallationStatus {

    private static final Logger LOGGER = LoggerFactory.getLogger(GetApplicationInstallationStatus.class);
    /**
     * The four strings are compared exactly against installStatus, so spelling and case must match
     * the backend value.
     */
    private static final String AVAILABLE_TO_INSTALL = "AvailableForInstall";
    private static final String PENDING_INSTALLATION = "PendingInstallation";
    private static final String INSTALLED_AND_UPDATE_AVAILABLE = "InstalledAndUpdateAvailable";
    private static final String INSTALLED = "Installed";

    private final GatewayActivationApi api;

    private Disposable disposable;

    public GetApplicationInstallationStatus(GatewayActivationApi api) {
        this.api = api;
    }

    private void handleAppInstallationStatusError(Throwable throwable, Listener listener) {
        LOGGER.error("Get application installation status error: " + throwable.getMessage());
        listener.onApplicationInstallationStatusError();
    }

    private void handleApplicationsStatus(List<ApplicationStatus> applicationsStatus, Listener listener) {
        // A null or empty list is reported as not found rather than as an error.
        if (applicationsStatus != null && !applicationsStatus.isEmpty()) {
            ApplicationStatus appStatus = applicationsStatus.get(0);
            String installStatus = appStatus.getInstallStatus();
            LOGGER.debug("One available application " + appStatus.getApplicationId() + " with status " + installStatus);
            // The null check must come first because a switch on a null String throws a
            // NullPointerException.
            if(installStatus == null){
                listener.onApplicationAvailable(appStatus);
            } else {
                handleInstallationStatus(appStatus, listener);
            }
        } else {
            LOGGER.debug("No available applications to install");
            listener.onApplicationNotFound();
        }
    }

    private void handleInstallationStatus(ApplicationStatus appStatus, Listener listener) {
        switch (appStatus.getInstallStatus()) {
            case AVAILABLE_TO_INSTALL:
                listener.onApplicationAvailable(appStatus);
                break;
            case PENDING_INSTALLATION:
            // A pending installation and an available update both reach the listener as installed.
            case INSTALLED_AND_UPDATE_AVAILABLE:
            case INSTALLED:
                listener.onApplicationInstalled();
                break;
            // Any status that matches none of the four constants is reported as an error.
            default:
                listener.onApplicationInstallationStatusError();
                break;
        }
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void getStatus(String gatewayId, final Listener listener) {
        // Disposing the earlier subscription keeps a stale reply from calling the listener after a
        // newer request has started.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = api.getAppInstallationStatus(gatewayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applicationsStatus -> handleApplicationsStatus(applicationsStatus, listener),
                        throwable -> handleAppInstallationStatusError(throwable, listener));
    }

    public interface Listener {
        void onApplicationNotFound();

        void onApplicationInstallationStatusError();

        void onApplicationAvailable(ApplicationStatus applicationStatus);

        void onApplicationInstalled();
    }
}
