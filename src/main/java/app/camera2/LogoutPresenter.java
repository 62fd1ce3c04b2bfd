/*
 * Presenter contract for a LogoutView that handles the view resuming, confirming a logout and
 * cancelling it.
 */
package app.camera2;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface LogoutPresenter<V extends LogoutView> extends ViewAttachable<V> {
    void onViewResumed();

    void logout();

    void onCancelLogout();
}
