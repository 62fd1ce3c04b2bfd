/*
 * Contract for a login presenter covering view binding, starting login and web page events.
 */
package app.login;

import ui.callbacks.BaseCallbacks;

public interface LoginView<V extends BaseCallbacks> {

    void setView(V view);

    void onRedirect(String url);

    void startLogin();

    void onPageStarted(String url);

    void unbindView();
}
