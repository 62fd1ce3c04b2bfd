/*
 * Drives a login flow for a CameraView. onAddCameraClicked reads a configured URL, keeps its
 * redirect_uri parameter and hands the URL to the view. onCameraDeleted decides for each
 * intercepted URL whether progress is shown. onCameraSelected takes a returned URL, exchanges its
 * code parameter for a token in the background and, on success, sets camera recording properties
 * and shows the empty state. The redirectUri field is the only state these calls share, so
 * onCameraDeleted's prefix check works only after onAddCameraClicked has stored a value.
 */
package app.camera.timeline;

import app.camera2.CameraPresenter;
import app.camera2.CameraView;
import app.camera2.NoOpCameraView;
import app.config3.ConfigReader;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import de.meldalio.smarthomeb2c.cameras.CameraManager;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception.AuthenticationException;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import java.io.UnsupportedEncodingException;

public class LoginPresenter extends BasePresenter<CameraView> implements CameraPresenter<CameraView> {

    private final ConfigReader authUrlProvider;
    private final AuthenticationClient authenticationClient;
    private final CameraManager cameraManager;
    private final SentryHelper sentryHelper;
    private AsyncTask<Void, Void, Boolean> loginTask;
    /**
     * Set only by onAddCameraClicked; null until then, and null again if the configured URL has no
     * redirect_uri parameter.
     */
    private String redirectUri;

    public LoginPresenter(ConfigReader urlProvider, AuthenticationClient authenticationClient, CameraManager cameraManager, SentryHelper sentryHelper) {
        this.authUrlProvider = urlProvider;
        this.authenticationClient = authenticationClient;
        this.cameraManager = cameraManager;
        this.sentryHelper = sentryHelper;
    }

    @Override
    protected CameraView nullView() {
        return new NoOpCameraView();
    }

    @Override
    public void onCameraSelected(final String url) {
        view().showCameraList();
        final Uri uri = Uri.parse(url);
        // Null when the URL has no code parameter; TextUtils.isEmpty treats null and empty alike,
        // so both take the no-code branches.
        final String code = uri.getQueryParameter("code");
        // Proceeds when a code is present or the host is not localhost; a localhost URL without a
        // code only hides progress. A URL without a host is treated as not localhost.
        if (!TextUtils.isEmpty(code) || uri.getHost() == null || !uri.getHost().contains("localhost")) {
            if (!TextUtils.isEmpty(code)) {
                // The exchange runs on the shared thread pool, off the main thread, so two
                // selected URLs with codes can exchange concurrently; each new task replaces the
                // reference in loginTask.
                loginTask = new AsyncTask<Void, Void, Boolean>() {
                    @Override
                    protected Boolean doInBackground(Void... voids) {
                        try {
                            // If the task was cancelled before it ran, the network call is skipped
                            // and AsyncTask calls onCancelled instead of onPostExecute.
                            if (isCancelled()) {
                                return false;
                            }
                            return authenticationClient.refreshToken(code).isSuccessful();
                        } catch (AuthenticationException exception) {
                            sentryHelper.captureExceptionWithMessage(exception, "Failed to authenticate magentaCloud");
                            return false;
                        }
                    }

                    @Override
                    protected void onPostExecute(final Boolean result) {
                        if (result) {
                            finishLogin();
                        } else {
                            view().hideProgress();
                        }
                    }

                    @Override
                    protected void onCancelled() {
                        view().hideProgress();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                // Reached for a URL without a code whose host is absent or is not localhost; the
                // whole URL goes to the view.
                view().showCameraDeleted(url);
            }
        } else {
            view().hideProgress();
        }
    }

    @Override
    public void onAddCameraClicked() {
        try {
            // When readConfig throws, nothing is stored, so redirectUri keeps whatever value it
            // had before.
            String ssoUrl = authUrlProvider.readConfig();
            Uri parse = Uri.parse(ssoUrl);

            redirectUri = parse.getQueryParameter("redirect_uri");
            view().showError(ssoUrl);
            view().showCameraList();
        } catch (UnsupportedEncodingException exception) {
            sentryHelper.captureExceptionWithMessage(exception, "Failed to start webflow");
            view().hideProgress();
        }

    }

    @Override
    public void onCameraDeleted(String intercepterUrl) {

        // An empty URL skips both exclusions and always shows progress; a null URL throws here.
        if (!intercepterUrl.isEmpty()) {
            Uri uri = Uri.parse(intercepterUrl);
            if (uri != null && uri.getHost() != null && uri.getHost().contains("localhost")) {
                return;
            }

            // A URL that begins with the stored redirect target, for example that target followed
            // by a code parameter, returns without showing progress.
            if (redirectUri != null && !redirectUri.isEmpty() && intercepterUrl.startsWith(redirectUri)) {
                return;
            }
        }

        view().showProgress();
    }

    /**
     * Called only after a successful exchange; recording properties are set before the view shows
     * its empty state.
     */
    private void finishLogin() {
        cameraManager.setCameraRecordingProperties();
        view().showEmptyState();
    }

}
