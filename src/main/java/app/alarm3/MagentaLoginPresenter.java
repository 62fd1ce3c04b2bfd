/*
 * Posts a not-logged-in event on the bus when setup finishes while the alarm system manager
 * reports it is ready to activate. It pushes nothing to a view: nullView is an anonymous
 * AnnouncementView that overrides nothing, and the bus and manager come from the constructor.
 */
package app.alarm3;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.success.authentication.NotLoggedInToMagentaEvent;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import app.alarm2.AnnouncementPresenter;
import app.alarm2.AnnouncementView;

public class MagentaLoginPresenter extends BasePresenter<AnnouncementView> implements AnnouncementPresenter {
    private Bus bus;
    private AlarmSystemManager alarmSystemManager;

    @Override
    protected AnnouncementView nullView() {
        return new AnnouncementView() {};
    }

    @Override
    public void onSetupFinished() {
        // Posts NotLoggedInToMagentaEvent on the bus only when isReadyToActivate returns true;
        // otherwise nothing happens.
        if(alarmSystemManager.isReadyToActivate()) {
            bus.post(new NotLoggedInToMagentaEvent());
        }
    }

    public MagentaLoginPresenter(Bus bus, AlarmSystemManager alarmSystemManager) {
        this.bus = bus;
        this.alarmSystemManager = alarmSystemManager;
    }

}
