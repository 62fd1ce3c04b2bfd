/*
 * Sends a climate-control start/stop manual-mode command to the backend without blocking the
 * caller. Each execute builds a deferred Completable, runs it through the async transformer from
 * RxUtils, and keeps the subscription in one CompositeDisposable. Failures go to Sentry and
 * success is logged. After dispose, CompositeDisposable disposes any newly added subscription at
 * once, so later commands do not run.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.climatecontrol.ClimateControlDevice;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ManualModeController {

    private static final Logger logger = LoggerFactory.getLogger(ManualModeController.class);

    private final Utils utils;
    private final CompositeDisposable disposables;
    private final NetworkingFacade networkingFacade;

    public ManualModeController(NetworkingFacade networkingFacade, Utils utils) {
        disposables = new CompositeDisposable();
        this.utils = utils;
        this.networkingFacade = networkingFacade;
    }

    /**
     * Sends the device's own action together with the uuid passed in separately.
     */
    private void runStartStopCommand(String deviceUuid, ClimateControlDevice device) throws Exception {
        networkingFacade.startStopClimateControlManualMode(deviceUuid, device.getAction());
    }

    /**
     * Sets a fixed marker string as the Sentry user id before capturing the exception.
     */
    private void onStartStopError(Throwable e) {
        utils.getSentryHelper().setUserId("onErrorStartStopManualModeCommand");
        utils.getSentryHelper().captureException(e);
    }

    private void onStartStopFinished() {
        logger.debug("Finished StartStopManualModeCommand");
    }

    /**
     * The command is deferred; it runs only when subscribeCommand subscribes.
     */
    private Completable createStartStopCompletable(String deviceUuid, ClimateControlDevice device) {
        return Completable.fromAction(() -> runStartStopCommand(deviceUuid, device));
    }

    private void subscribeCommand(Completable completable) {
        disposables.add(completable
                .compose(utils.getRxUtils().getAsyncCompletableTransformer())
                .subscribe(this::onStartStopFinished, this::onStartStopError));
    }

    public void dispose() {
        disposables.dispose();
    }

    public void execute(ClimateControlDevice device) {
        Completable completable = createStartStopCompletable(device.getUuid(), device);
        subscribeCommand(completable);
    }

}
