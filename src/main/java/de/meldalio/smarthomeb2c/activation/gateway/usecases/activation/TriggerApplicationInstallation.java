/*
 * Sends the install request for an application onto a gateway and reports success or failure
 * through a Listener. The request body combines the gateway id, the software id, a fixed list of
 * permissions, and the terms and data privacy document ids taken from an ApplicationStatus. The
 * call runs on the io scheduler and answers on the Android main thread. A new trigger disposes a
 * request still running, and cancel disposes the last one.
 */
package de.meldalio.smarthomeb2c.activation.gateway.usecases.activation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


public final class TriggerApplicationInstallation {
    private static final Logger LOGGER = LoggerFactory.getLogger(TriggerApplicationInstallation.class);
    /**
     * These permissions are sent as accepted on every install request, whatever permissions the
     * application status lists.
     */
    private static final String[] REQUIRED_PERMISSIONS = new String[]{
            "USE_SCHEDULER",
            "CONNECT_NETWORK",
            "IMPORT_PACKAGE",
            "EXPORT_PACKAGE",
            "REGISTER_REMOTE_SERVICE",
            "USE_HOME_AUTOMATION_ADMIN",
            "FULL_ACCESS_DEVICES",
            "FULL_ACCESS_HOME_ZONE"
    };

    private final GatewayActivationApi api;

    private Disposable disposable;

    public TriggerApplicationInstallation(GatewayActivationApi api) {
        this.api = api;
    }

    private void handleAppInstallationStatus(ApplicationStatus applicationStatus, Listener listener) {
        LOGGER.debug("Triggered plugin application installation. New status = " + applicationStatus.getInstallStatus());
        // The returned status is only logged, so the listener learns nothing beyond success.
        listener.onAppInstallationTriggered();
    }

    private void handleTriggerAppInstallationError(Throwable throwable, Listener listener) {
        LOGGER.error("Trigger plugin application installation error: " + throwable.getMessage());
        listener.onAppInstallationTriggerError();
    }

    public void cancel() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void trigger(String gatewayId, ApplicationStatus applicationStatus, final Listener listener) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The status must carry software, terms and privacy documents. If one is missing, this
        // line throws before any request is made.
        TriggerInstallationBody installationBody = new TriggerInstallationBody(gatewayId,
                applicationStatus.getSoftware().getId(),
                REQUIRED_PERMISSIONS,
                applicationStatus.getTermsAndConditions().getDocument().getId(),
                applicationStatus.getDataPrivacy().getDocument().getId());
        disposable = api.triggerAppInstallation(installationBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newApplicationStatus -> handleAppInstallationStatus(newApplicationStatus, listener),
                        throwable -> handleTriggerAppInstallationError(throwable, listener));
    }

    public interface Listener {
        void onAppInstallationTriggered();

        void onAppInstallationTriggerError();
    }
}
