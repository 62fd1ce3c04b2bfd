/*
 * Keeps a SecurityView showing whether the alarm system manager reports Ergo as active, and lets
 * the user turn it off. loadState registers on the bus, subscribes to the manager's Ergo changed
 * and Ergo activated streams, then shows the current state. Each stream event re-reads
 * isErgoActive rather than using its payload. The subscriptions are held in the inherited
 * compositeDisposable, while unregister only leaves the bus.
 */
package app.alarm3;

import app.core.ErrorConsumer;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.alarm2.SecurityPresenter;
import app.alarm2.SecurityView;

public class AlarmStatePresenter extends RxPresenter<SecurityView> implements SecurityPresenter {
    private final Bus bus;
    private final AlarmSystemManager alarmSystemManager;

    @Override
    protected SecurityView nullView() {
        // No-op SecurityView returned as this presenter's null view, so calls made on it have no
        // effect.
        return new SecurityView() {
            @Override
            public void closeScreen() {
                // NO-OP
            }

            @Override
            public void showState(boolean isActive) {
                // NO-OP
            }
        };
    }

    public AlarmStatePresenter(Bus bus, AlarmSystemManager alarmSystemManager, Utils utils) {
        super(utils.getRxUtils());

        this.bus = bus;
        this.alarmSystemManager = alarmSystemManager;
    }

    @Override
    public void loadState() {
        bus.register(this);
        subscribeToAlarmEvents();
        // Shows the state right away rather than waiting for either stream to emit.
        view().showState(alarmSystemManager.isErgoActive());
    }

    /**
     * Both handlers ignore the payload and query the manager for the current Ergo state.
     */
    private void onAlarmStateChanged(RxUtils.Irrelevant irrelevant) throws Exception {
        view().showState(alarmSystemManager.isErgoActive());
    }

    private void onAlarmStateUpdated(RxUtils.Irrelevant irrelevant) throws Exception {
        view().showState(alarmSystemManager.isErgoActive());
    }

    private void subscribeToAlarmEvents() {
        compositeDisposable.add(
                alarmSystemManager.getErgoChanged().subscribe(irrelevant -> onAlarmStateChanged(irrelevant), new ErrorConsumer())
        );

        compositeDisposable.add(
                alarmSystemManager.getErgoActivated().subscribe(irrelevant -> onAlarmStateUpdated(irrelevant), new ErrorConsumer())
        );
    }

    @Override
    public void unregister() {
        bus.unregister(this);
    }

    @Override
    public void onDeleteConfirmed() {
        // Deactivates through the manager before closing the screen.
        alarmSystemManager.deactivateErgo();
        view().closeScreen();
    }
}
