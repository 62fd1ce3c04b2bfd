package de.meldalio.smarthomeb2c.commons.fragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import adjust.AdjustBridge;

import app.core.ErrorConsumer;
import app.di.storage.PairingUrlBuilder;
import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.ResourceIds2;
import app.ui.connectivity.ConnectivityPresenter;
import app.ui.connectivity.ConnectivityView;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.automations.welcome.recommendations.WelcomeRecommendationsFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import logging.LogHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


@SuppressLint("SetJavaScriptEnabled")
public class BraderoWebviewFragment extends BaseFragment implements GenericDialogListener, ConnectivityView {

    /**
     * Two loggers: log records errors and lifecycle events, while webLog receives every loaded URL
     * and the generated JavaScript.
     */
    private static final Logger log = LoggerFactory.getLogger(BraderoWebviewFragment.class);
    private static final Logger webLog = LogHelper.getLogger(BraderoWebviewFragment.class);

    /**
     * Created in onCreateView; every other method dereferences it, so none of them may run before
     * the view exists.
     */
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Set only by showAccessToken; notifyAuthDone and getToken read it, and it stays null until
     * the presenter delivers a token.
     */
    private String token;
    /**
     * Last URL passed to loadUrl or loadUrlWithHeaders; onLoadResource compares against it to tell
     * the main page from its sub-resources.
     */
    private String url;
    /**
     * Pending load timer, or null when none is running; startTimeout and cancelTimeout keep at
     * most one alive.
     */
    private Disposable timeoutDisposable;

    /**
     * Package-visible fields filled by injectBraderoWebviewFragment in onCreate; presenter must be
     * set before bindView and before onCreateView calls handleLocalAccess.
     */
    DialogHelper dialogHelper;
    MobileClient mobileClient;
    WebUtils webUtils;
    LayoutConfiguration layoutConfiguration;
    PairingUrlBuilder urlRouter;
    ConnectivityPresenter presenter;
    AppDialogController dialogNavigator;
    SentryHelper sentryHelper;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.J4, container, false);
        progressBar = (ProgressBar) view.findViewById(ResourceIds.ih);
        // The progress bar must be looked up before this call, which also starts the 30-second
        // timer from the moment the view is built.
        showProgress();
        webView = (WebView) view.findViewById(ResourceIds.fp);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.requestFocus();

        // Every download the page triggers is handed to startDownload instead of being opened in
        // the WebView.
        webView.setDownloadListener((final String url,
            final String userAgent,
            final String contentDisposition,
            final String mimetype,
            final long contentLength) -> startDownload(url, userAgent, contentDisposition, mimetype, contentLength));
        // setForceDark is only called behind the feature check, because the androidx call throws
        // on WebView builds that lack the feature.
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            WebSettingsCompat.setForceDark(settings, 1);
        }

        Bundle arguments = getArguments();
        // Missing arguments leave the flag false, so the presenter is asked for the token-based
        // path.
        boolean isLoadWithoutToken = false;
        if (arguments != null) {
            isLoadWithoutToken = arguments.getBoolean("load_without_token");
        }
        // The result comes back asynchronously through the ConnectivityView callbacks below, for
        // example showAccessToken, which then loads the page.
        presenter.handleLocalAccess(isLoadWithoutToken);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first: presenter is null until the component fills it, and
        // bindView is the first use.
        BraderoApplication.getInstance().getAppComponent().injectBraderoWebviewFragment(this);
        presenter.bindView(this);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled first so a retry dialog cannot fire for a destroyed fragment;
        // clearWebData still needs webView, so this runs before super.
        cancelTimeout();
        clearWebData();
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clears the cache and all cookies of the app's CookieManager before the page client is
        // installed, so each new view starts without an earlier session.
        clearWebData();

        // Key events go to onWebKey, which uses the main WebView's history; child WebViews get
        // their own listener in createWebView.
        webView.setOnKeyListener(this::onWebKey);
        webView.setVisibility(View.VISIBLE);
        webView.setWebViewClient(new WebPageClient());
    }

    protected void loadUrl(final String targetUrl) {
        webLog.debug(targetUrl);
        this.url = targetUrl;
        webView.loadUrl(targetUrl);
    }

    protected void loadUrlWithHeaders(final String targetUrl, final Map<String, String> headers) {
        webLog.debug(targetUrl);
        this.url = targetUrl;
        webView.loadUrl(targetUrl, headers);
    }

    private void clearWebData() {
        webView.clearCache(true);
        // Passing a null callback means the removal runs without any completion notification.
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }

    protected void removeJavascriptBridge() {
        // The name "Android" must match the one used in addJavascriptBridge for the bridge to be
        // removed.
        webView.removeJavascriptInterface("Android");
    }

    protected void addJavascriptBridge(final AdjustBridge bridge) {
        // The bridge object is exposed to page JavaScript as window.Android.
        webView.addJavascriptInterface(bridge, "Android");
    }

    protected void configureSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
    }

    protected void prepareReload() {
        // Only asks the presenter to check the connection; a failure arrives later through
        // showNoInternet.
        presenter.checkConnection();
    }

    private WebView createWebView() {
        final WebView result = new WebView(fragmentActivity);
        result.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = result.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Back goes through this child's own history, not the main WebView's.
        result.setOnKeyListener((v, keyCode, event) -> handleBackKey(result, v, keyCode, event));
        return result;
    }

    // Hands the file to the system download manager and stores it in the public downloads folder
    private void startDownload(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
        // "download" is the platform's download service name; the toast only appears when the
        // manager was obtained and the request was queued.
        DownloadManager downloadManager = (DownloadManager) requireContext().getSystemService("download");
        if (downloadManager != null) {
            downloadManager.enqueue(request);
            Toast.makeText(getActivity(), getString(ResourceIds2.W9), Toast.LENGTH_SHORT).show();
        }
    }

    protected void showProgress() {
        // Each call restarts the timer, so every page start gets a fresh 30 seconds before the
        // retry dialog.
        progressBar.setVisibility(View.VISIBLE);
        startTimeout();
    }

    protected void hideProgress() {
        // The timer is cancelled together with hiding the bar, so a finished load never raises the
        // retry dialog.
        cancelTimeout();
        progressBar.setVisibility(View.GONE);
    }

    protected void setPageClient(final WebViewClient client) {
        webView.setWebViewClient(client);
    }

    private void restartAfterCrash(final RenderProcessGoneDetail detail) {
        // RenderProcessGoneDetail tells whether the renderer crashed or was killed by the system;
        // only that distinction is logged.
        log.error("Browser process gone due to {}", (detail.didCrash() ? "crash" : "kill"));
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // The host activity is always finished; a new MainMenuActivity is started only when
            // the host was one, so other hosts just close.
            activity.finish();
            if (activity instanceof MainMenuActivity) {
                startActivity(new Intent(activity.getApplicationContext(), MainMenuActivity.class));
            }
        }
    }

    private static boolean handleBackKey(WebView result, View v, int keyCode, KeyEvent event) {
        // Acts on key-up only, so one back press navigates one step; returning false lets the
        // event continue when there is no history.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && result.canGoBack()) {
            result.goBack();
            return true;
        }
        return false;
    }

    // Keeps everything but plain ASCII letters and digits as \\uXXXX so the value stays inside a quoted JS string
    private static String escapeForJavascript(final String value) {
        StringBuilder builder = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9')) {
                builder.append(ch);
            } else {
                builder.append(String.format(Locale.ROOT, "\\u%04x", (int) ch));
            }
        }
        return builder.toString();
    }

    protected String getToken() {
        return token;
    }

    /**
     * Client for child WebViews: it catches the OAuth callback redirect and hands its result to
     * the main page.
     */
    protected WebViewClient createOAuthClient() {
        return new WebViewClient() {
            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                BraderoWebviewFragment.this.restartAfterCrash(detail);
                // Returning true tells WebView the app handled the lost renderer, so the app
                // process is not terminated.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!TextUtils.isEmpty(url) && url.startsWith("webview://oauth-callback")) {
                    final Uri uri = Uri.parse(url);
                    final String uriState = uri.getQueryParameter("state");
                    final String uriCode = uri.getQueryParameter("code");
                    // The message is posted only when both parameters are present; otherwise the
                    // child is closed without notifying the page.
                    if (!TextUtils.isEmpty(uriState) && !TextUtils.isEmpty(uriCode)) {
                        final String code = "javascript:(function(){window.postMessage({name:'oauth-callback', code:'%1$s', state:'%2$s'}, '*')})()";
                        webLog.debug(code);
                        // The script runs in the main webView, the window that opened the child,
                        // not in the child that received the redirect.
                        webView.loadUrl(String.format(code, escapeForJavascript(uriCode), escapeForJavascript(uriState)));
                    }
                    // The child is removed from the main WebView and destroyed, and true keeps it
                    // from trying to load the custom scheme.
                    webView.removeView(view);
                    view.destroy();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        };
    }

    /**
     * Returns true when the event was consumed, letting callers fall back to their own back
     * handling otherwise.
     */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void reloadPage() {
        // The connection check runs first; any exception thrown while reloading is reported and
        // shown as a short toast instead of propagating.
        prepareReload();
        try {
            showProgress();
            webView.reload();
        } catch (Exception e) {
            sentryHelper.captureExceptionWithMessage(e, getString(ResourceIds2.fc));
            Toast.makeText(fragmentActivity, ResourceIds2.fc, Toast.LENGTH_SHORT).show();
        }
    }

    protected void notifyLoadFailed() {
        // A null activity means the fragment is detached, so nothing is reported.
        if (getActivity() == null) {
            return;
        }
        // WebView callbacks may arrive off the UI thread in general, so the presenter call is
        // posted to it.
        getActivity().runOnUiThread(this::notifyAuthDone);
    }

    protected void onLoadAborted() {
        webView.stopLoading();
        // onStateNotSaved is called before dismissing the dialog so the fragment manager treats
        // state as not yet saved; isAdded is checked again before the dismiss.
        if (isAdded() && !fragmentActivity.isFinishing()) {
            fragmentActivity.onStateNotSaved();
            if (isAdded()) {
                dialogHelper.dismissDialog();
            }
        }
    }

    public boolean isOpenUrl(final String url) {
        return !TextUtils.isEmpty(url) && url.startsWith("webview://open") && url.contains("http");
    }

    // ##################### UrlRouting handling #################################################

    private void stopAndShowError(String targetUrl) {
        // Loading stops in any case; the dialog needs the activity, so it is skipped when
        // fragmentActivity is null.
        webView.stopLoading();
        if (fragmentActivity != null) {
            showErrorDialog(targetUrl);
        }
    }

    private void openCredentials() {
        startActivity(new Intent(getActivity(), CredentialsScreenActivity.class));
    }

    private void showWelcomeRules(String url) {
        // The tag lets the navigator skip showing the fragment when one with that tag is already
        // shown.
        dialogNavigator.showFragmentIfNotShown(fragmentActivity.getSupportFragmentManager(),
                layoutConfiguration.isTabletLayout(),
                WelcomeRecommendationsFragment.Factory.newInstance(url),
                "welcome_rules_fragment");
    }

    private void startTimeout() {
        // Cancelling first keeps a single timer; the timer fires once after 30 seconds on the main
        // thread, and errors go to ErrorConsumer.
        cancelTimeout();
        timeoutDisposable = Observable.timer(30, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(timeout -> onTimeout(timeout), new ErrorConsumer());
    }

    private void cancelTimeout() {
        // Read into a local before disposing and clearing the field.
        Disposable disposable = timeoutDisposable;
        if (disposable != null) {
            disposable.dispose();
            timeoutDisposable = null;
        }
    }

    private void onTimeout(Long timeout) throws Exception {
        showRetryDialog();
    }

    // Back key navigates back inside the web view when it has history
    private boolean onWebKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            return goBackIfPossible();
        }
        return false;
    }

    private void showRetryDialog() {
        // Cancels the timer so no second dialog stacks up; nothing is shown once the fragment is
        // detached.
        cancelTimeout();
        if (isAdded()) {
            // Retry reloads, "Wait" restarts the 30-second timer, and both the negative button and
            // cancelling the dialog pop the back stack.
            new AlertDialog.Builder(fragmentActivity)
                    .setTitle(ResourceIds2.Bb)
                    .setMessage(ResourceIds2.Cb)
                    .setPositiveButton(ResourceIds2.sk, this::onRetryConfirmed)
                    .setNeutralButton("Wait", this::onRetryLater)
                    .setNegativeButton(ResourceIds2.e6, this::onRetryCancelled)
                    .setCancelable(true)
                    .setOnCancelListener(this::onRetryDismissed)
                    .show();
        }
    }

    private void onRetryConfirmed(DialogInterface dialog, int which) {
        reloadPage();
    }

    private void onRetryLater(DialogInterface dialog, int which) {
        startTimeout();
    }

    private void onRetryCancelled(DialogInterface dialog, int which) {
        fragmentActivity.getSupportFragmentManager().popBackStack();
    }

    private void onRetryDismissed(DialogInterface dialog) {
        fragmentActivity.getSupportFragmentManager().popBackStack();
    }

    private void showErrorDialog(final String targetUrl) {
        // The dialog cannot be cancelled; either button dismisses it, and the dismiss listener
        // then hides the progress bar and stops the timer.
        new AlertDialog.Builder(requireContext())
                .setMessage(getString(ResourceIds2.he, getString(ResourceIds2.t)))
                .setPositiveButton(ResourceIds2.kq,
                        (dialog, which) -> openInBrowser(targetUrl, dialog, which))
                .setNegativeButton(ResourceIds2.e6, null)
                .setOnDismissListener(this::onErrorDismissed)
                .setCancelable(false)
                .create()
                .show();
    }

    private void openInBrowser(String target, DialogInterface dialog, int which) {
        // Opens the URL through webUtils with the activity; the URL comes from getRedirectUrl for
        // browser URLs or is the blocked URL itself.
        webUtils.openUrl(fragmentActivity, target);
    }

    private void onErrorDismissed(DialogInterface dialog) {
        hideProgress();
    }

    private void notifyAuthDone() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // Returns the stored token, possibly null, to the presenter after a load error, unless
            // the activity is gone or finishing.
            presenter.handleConnectivityForLocalAccess(token);
        }
    }

    // ##################### ConnectivityView ####################################################

    @Override
    public void showAccessToken(String token) {
        this.token = token;
        // Storing the token before loading makes it available to getToken while the page loads.
        showLocalAccess();
    }

    @Override
    public void showError(Throwable error) {
        // Only logs and reports the error; the progress bar stays up, so the timer can still raise
        // the retry dialog.
        log.error("Failed to obtain accessToken");
        sentryHelper.captureException(error);
    }

    @Override
    public void showLocalConnection() {
        // Request code 48 comes back in onDialogButton, where the positive button pops the back
        // stack and opens the credentials screen.
        dialogNavigator.showGenericDialogWithCancel(getParentFragmentManager(), getString(ResourceIds2.Ib), getString(ResourceIds2.Jb), this,
            48, ResourceIds2.e6, ResourceIds2.Ho);
    }

    @Override
    public void showLocalAccess() {
        final Bundle args = getArguments();
        final String keyUrl = "url";
        if (args != null) {
            // Nothing is loaded when the arguments or their "url" entry are missing.
            final String url = args.getString(keyUrl);
            if (url != null) {
                loadUrl(url);
            }
        }
    }

    @Override
    public void showNoInternet() {
        log.debug("showInternetConnectionErrorDialog");
        // Request code 49 comes back in onDialogButton, where the positive button reloads the
        // page.
        dialogNavigator.showGenericDialogWithCancel(getParentFragmentManager(), getString(ResourceIds2.Bb), getString(ResourceIds2.Cb), this,
                49,
                ResourceIds2.e6, ResourceIds2.sk);
    }

    // ##################### WebPageClient #######################################################

    protected class WebPageClient extends WebViewClient {
        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            // Page events can still arrive after detaching; touching the progress bar and timer
            // then is skipped.
            if (!isAdded()) {
                return;
            }
            showProgress();
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            BraderoWebviewFragment.this.restartAfterCrash(detail);
            return true;
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            // Hides the bar as soon as the new page is visible, before onPageFinished.
            hideProgress();
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onLoadResource(WebView view, final String url) {
            if (!Objects.equals(url, BraderoWebviewFragment.this.url)) {
                hideProgress();
            }
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            hideProgress();
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Every reported load error, sub-resources included, sends the token back to the
            // presenter.
            notifyLoadFailed();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String uri) {
            if (isOpenUrl(uri)) {
                final String targetUrl = Uri.decode(uri.substring(uri.indexOf("http")));

                final WebView result = createWebView();
                result.setWebViewClient(createOAuthClient());
                webView.addView(result);
                webLog.debug(targetUrl);
                result.loadUrl(targetUrl);

                return true;
            }
            // The exit URL and skip URLs stop loading and dismiss the dialog instead of
            // navigating.
            if (Objects.equals(uri, "exampleapp://app.example/exit") || urlRouter.isSkipUrl(uri)) {
                onLoadAborted();
                return true;
            }
            if (urlRouter.isPairingCompleted(uri)) {
                showWelcomeRules(uri);
                return true;
            }
            if (urlRouter.isBrowserUrl(uri)) {
                // Browser URLs are not loaded here; the error dialog offers the redirect URL built
                // by urlRouter.
                stopAndShowError(urlRouter.getRedirectUrl(uri));
                return true;
            }
            if (!webUtils.isAllowedUrl(uri)) {
                stopAndShowError(uri);
                return true;
            }
            // Any URL that passed every check loads normally in this WebView.
            return super.shouldOverrideUrlLoading(view, uri);
        }

    }

    @Override
    public void onDialogButton(int requestCode, GenericDialogListener.ButtonType type) {
        // Any non-positive button pops the back stack whatever the request code; a positive button
        // with an unknown code does nothing.
        if (type.equals(GenericDialogListener.ButtonType.POSITIVE_BUTTON)) {
            switch (requestCode) {
                case 48:
                    if (isAdded()) {
                        // The back stack is popped before the credentials activity starts, so
                        // returning from it does not show this fragment again.
                        fragmentActivity.getSupportFragmentManager().popBackStack();
                    }
                    openCredentials();
                    break;
                case 49:
                    reloadPage();
                    break;
                default:
                    break;
            }
        } else {
            if (isAdded()) {
                fragmentActivity.getSupportFragmentManager().popBackStack();
            }
        }
    }
}
