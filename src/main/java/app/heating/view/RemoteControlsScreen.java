package app.heating.view;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * Screen that lists the remotes a heating room can be assigned.
 */
public interface RemoteControlsScreen extends MvpView {

    /** Stands in while no screen is attached; does nothing. */
    class Empty implements RemoteControlsScreen {
    }
}
