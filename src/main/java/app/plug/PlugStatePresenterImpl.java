/*
 * Drives a plug on/off screen. loadPlug registers on the bus, reads the plug from the repository,
 * and then either shows its state or closes the screen when the plug is missing. setPlugState
 * changes the local plug first and sends the command asynchronously, restoring the previous state
 * if the command fails. Each UpdateBinarySwitchSuccessEvent reloads the plug and redraws, until
 * unregister removes the presenter from the bus.
 */
package app.plug;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.remotecontrol.Plug;
import de.meldalio.smarthome.android.event.success.UpdateBinarySwitchSuccessEvent;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;

import app.logging.Logger2;

import app.devicemenu.DeviceRepository;

import com.squareup.otto.Subscribe;

public class PlugStatePresenterImpl extends RxPresenter<PlugStateView> implements PlugStatePresenter {

    private static final Logger2 log = Logger2.getLogger(PlugStatePresenterImpl.class);
    private DeviceRepository repository;
    private DeviceApi commands;
    private Bus bus;
    private Utils utils;
    private Plug plug;
    /**
     * On state captured just before the last setPlugState, put back if that command fails.
     */
    private boolean previousOn;

    public PlugStatePresenterImpl(final DeviceRepository repository, final DeviceApi commands, final Bus bus, final Utils utils) {
        super(utils.getRxUtils());
        this.repository = repository;
        this.commands = commands;
        this.bus = bus;
        this.utils = utils;
    }

    private void onSetPlugStateError(Throwable throwable) {
        utils.getSentryHelper().addBreadcrumb("onErrorSetPlugState");
        utils.getSentryHelper().captureException(throwable);
        // The error is reported in every case, but the state is only restored and redrawn while a
        // plug is loaded.
        if (plug != null) {
            plug.setOn(previousOn);
            updateView();
        }
    }

    private void onSetPlugStateFinished() {
        log.debug("Finished SetPlugState");
    }

    private void subscribeSetPlugState(Completable completable) {
        compositeDisposable.add(
                completable.compose(rxUtils.getAsyncCompletableTransformer())
                        .subscribe(
                                this::onSetPlugStateFinished
                                , this::onSetPlugStateError
                        )
        );
    }

    private void updateView() {
        // Dereferences plug, so every caller checks it for null first.
        if (plug.isOn()) {
            view().showPlugOn();
        } else {
            view().showPlugOff();
        }
    }

    @Override
    @NotNull
    protected PlugStateView nullView() {
        // Returns a view whose methods are empty, so calls through it have no effect.
        return new PlugStateView() {

            @Override
            public void showPlugOn() {
            }

            @Override
            public void showPlugOff() {

            }

            @Override
            public void closeScreen() {

            }
        };
    }

    @Override
    public void loadPlug(final String uuid) {
        // Registration comes before the lookup, so even when the plug is missing and the screen
        // closes, the presenter stays registered until unregister is called.
        bus.register(this);
        plug = (Plug) repository.getDevice(uuid);
        if (plug == null) {
            view().closeScreen();
            return;
        }
        updateView();
    }

    @Override
    public void unregister() {
        bus.unregister(this);
    }

    @Subscribe
    public void handleUpdateBinarySwitchSuccessEvent(final UpdateBinarySwitchSuccessEvent event) {
        // Events before a plug is loaded are ignored; otherwise any switch event triggers a
        // reload, since the event's contents are not read.
        if (plug == null) {
            return;
        }
        plug = (Plug) repository.getDevice(plug.getUuid());
        if (plug == null) {
            view().closeScreen();
            return;
        }
        updateView();
    }

    @Override
    public void setPlugState(boolean on) {
        // Local state changes before the command is sent, and plug is dereferenced here, so
        // loadPlug must have found a plug.
        previousOn = plug.isOn();
        plug.setOn(on);
        // The command takes 1 for on and 0 for off.
        subscribeSetPlugState(commands.setPlugStateAsync(plug.getUuid(), on ? 1 : 0));
    }
}
