/*
 * View contract that reports whether a logout succeeded or failed.
 */
package app.camera2;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface LogoutView extends MvpView {
    void showLogoutSuccess();

    void showLogoutFailure();
}
