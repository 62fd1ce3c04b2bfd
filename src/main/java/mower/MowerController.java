package mower;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.garden.Mower;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import garden.device.MowerDevice;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts and stops garden mowers.
 * A running mower is stopped, any other one is started.
 */
public class MowerController {
    private static final Logger logger = LoggerFactory.getLogger(MowerController.class);

    private final NetworkingFacade networking;
    private final Utils utils;

    /** The subscription of the last command sent by toggleMower. */
    private Disposable lastCommand = Disposables.disposed();

    public MowerController(NetworkingFacade networkingFacade, Utils utils) {
        this.networking = networkingFacade;
        this.utils = utils;
    }

    /**
     * Sends the command that turns the mower's power state around, on a background thread.
     */
    public Completable toggle(final String uid, final boolean powerOn) {
        return Completable.fromAction(() -> {
            if (powerOn) {
                networking.stopGardenMower(uid);
            } else {
                networking.startGardenMower(uid);
            }
        }).compose(utils.getRxUtils().getAsyncCompletableTransformer());
    }

    public Completable toggleMower(final MowerDevice mower) {
        return toggle(mower.getUuid(), mower.isOn());
    }

    /**
     * Fire-and-forget toggle for device lists; asDisposable gives the running command.
     */
    public void toggleMower(final Mower mower) {
        lastCommand = toggle(mower.getUuid(), mower.isPowerOn()).subscribe(
                () -> logger.debug("Mower command sent"), this::handleError);
    }

    public Disposable asDisposable() {
        return lastCommand;
    }

    /** The Devices tab's quick action on a mower tile (MowerEventHandler): toggles it like toggleMower(Mower). */
    public void updateMower(final MowerDevice mower) {
        lastCommand = toggleMower(mower).subscribe(() -> logger.debug("Mower command sent"), this::handleError);
    }

    private void handleError(final Throwable throwable) {
        utils.getSentryHelper().captureException(throwable);
    }
}
