/*
 * LogoutView implementation whose success and failure callbacks both do nothing.
 */
package app.camera2;

public class NoOpLogoutView implements LogoutView {

    @Override
    public void showLogoutSuccess() {
    }

    @Override
    public void showLogoutFailure() {
    }
}
