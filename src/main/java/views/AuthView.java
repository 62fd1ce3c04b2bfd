package views;

import app.events.BaseCallbacks;

/**
 * A view behind a login: told to show the login screen when no accessory id is stored.
 */
public interface AuthView extends BaseCallbacks {
    void showAuthScreen();
}
