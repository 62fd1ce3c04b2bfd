/*
 * Drives a web-based login. startLogin reads the authorization URL and hands it to the view. Page
 * events are then fed back through onPageStarted and onRedirect. A redirect's "code" query
 * parameter is exchanged through authClient on a background thread, and success or failure is
 * reported to the callbacks. getView() never leaves the presenter without a target, because it
 * falls back to default callbacks.
 */
package app.login;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception.AuthenticationException;

import java.io.UnsupportedEncodingException;

import oauth.AuthUrlBuilder;
import ui.callbacks.Callbacks;

public final class LoginPresenter extends ViewPresenter<Callbacks> implements LoginView<Callbacks> {

    private final AuthUrlBuilder urlProvider;
    private final AuthenticationClient authClient;
    private AsyncTask<Void, Void, Boolean> authTask;

    public LoginPresenter(AuthUrlBuilder urlProvider, AuthenticationClient authClient) {
        this.urlProvider = urlProvider;
        this.authClient = authClient;
    }

    @Override
    protected Callbacks createView() {
        return new Callbacks.DefaultCallbacks();
    }

    @Override
    public void startLogin() {
        String url;
        try {
            // If the URL cannot be built, only onError is sent and no page is requested.
            url = urlProvider.readConfig();
        } catch (UnsupportedEncodingException e) {
            getView().onError();
            return;
        }
        getView().onItemSelected(url);
        getView().onBack();
    }

    @Override
    public void onPageStarted(String url) {
        final Uri uri = Uri.parse(url);
        if (uri.getHost() == null || uri.getHost().contains("localhost")) {
            return;
        }

        getView().onDataLoaded();
    }

    @Override
    public void onRedirect(String url) {
        getView().onBack();
        final Uri uri = Uri.parse(url);
        final String code = uri.getQueryParameter("code");

        // A redirect to localhost without an authorization code means the login failed.
        if (TextUtils.isEmpty(code) && (uri.getHost() == null || uri.getHost().contains("localhost"))) {
            getView().onError();
        } else {
            // The thread-pool executor lets this run alongside other AsyncTasks instead of queuing
            // on the serial default.
            authTask = new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... voids) {
                    try {
                        // A cancellation that arrives before the network call skips it entirely.
                        if (isCancelled()) {
                            return false;
                        } else {
                            return authClient.refreshToken(code).isSuccessful();
                        }
                    } catch (AuthenticationException e) {
                        // Authentication failures become a plain false result, which onPostExecute
                        // reports as onError on the main thread.
                        return false;
                    }
                }

                @Override
                protected void onPostExecute(Boolean success) {
                    if (success) {
                        getView().onRefresh();
                    } else {
                        getView().onError();
                    }
                }

                @Override
                protected void onCancelled() {
                    // Cancelled tasks never reach onPostExecute, so the error is reported here
                    // instead.
                    getView().onError();
                }

            }
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }
}
