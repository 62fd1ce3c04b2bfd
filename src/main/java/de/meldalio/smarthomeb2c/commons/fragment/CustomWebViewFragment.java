package de.meldalio.smarthomeb2c.commons.fragment;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.StringIds;

import app.ui.binding.WebPageBinding;

import app.webview.WebRequestRouter;

import web.mime.MimeType;

import app.webview.ZipAssetRequestHandler;

import app.listeners.TitleListener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;
import de.meldalio.smarthomeb2c.commons.view.AnimatedFrameLayout;

import java.util.Set;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomWebViewFragment extends BaseFragment {
    private static final Logger logger = LoggerFactory.getLogger(CustomWebViewFragment.class);
    /**
     * Injected in onCreate through the application component, together with the other
     * package-visible collaborators below.
     */
    WebUtils webUtils;
    AppDialogController dialogHelper;
    PreferencesProvider preferencesProvider;
    WebRequestRouter fileInterceptor;
    /**
     * Passed to the zip handler as its MIME mappings.
     */
    Set<MimeType> requestHandlers;
    private String url;
    private WebPageBinding binding;
    WebView webView;
    ProgressBar progressBar;
    private TitleListener pageListener;
    /**
     * Read from the should_zoom_out_web_view argument; when true the page starts zoomed out in a
     * wide viewport.
     */
    private boolean shouldZoomOut;
    private ZipFile zipFile;
    /**
     * Address of the last navigation stopped for confirmation; it is opened through webUtils if
     * the user confirms in the dialog.
     */
    private String pendingUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before onCreateView, which uses the injected fileInterceptor and
        // requestHandlers.
        BraderoApplication.getInstance().getAppComponent().injectCustomWebViewFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // File access stays off unless the arguments enable it, as newInstanceWithFileAccess does.
        boolean isFileAccessAllowed = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The url argument is required, because the code below dereferences it without a check
            // when choosing how to load it.
            url = bundle.getString("url");
            shouldZoomOut = bundle.getBoolean("should_zoom_out_web_view", false);
            isFileAccessAllowed = bundle.getBoolean("file_access_allowed", false);
        }

        final AnimatedFrameLayout layout = (AnimatedFrameLayout) inflater.inflate(LayoutIds.smarthome_fragment_custom_web_view, container, false);

        this.binding = WebPageBinding.bind(layout);
        bindViews();

        registerFileHandler();
        final WebViewClient webViewClient = new DialogWebViewClient();
        webView.setBackgroundColor(getResources().getColor(ColorIds.web_view_background));
        WebChromeClient webChromeClient = new WebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        final WebSettings settings = webView.getSettings();
        configureWebSettings(settings, isFileAccessAllowed);
        // A .pdf address is passed as the url query parameter of the Google Drive viewer, which
        // renders it as an embedded page.
        if (url.endsWith(".pdf")) {
            webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + url);
        } else {
            webView.loadUrl(url);
        }
        // Lets the WebView use the back key for its own history before the activity sees it.
        webView.setOnKeyListener((view, i, keyEvent) -> CustomWebViewFragment.this.onBackKey(view, i, keyEvent));
        return layout;
    }

    private void registerFileHandler() {
        // Without a zip file set through setZipFile, nothing is registered here.
        if (zipFile != null) {
            ZipAssetRequestHandler zipFileRequestHandler = new ZipAssetRequestHandler(zipFile);
            zipFileRequestHandler.setMimeMappings(requestHandlers);
            fileInterceptor.addHandler(zipFileRequestHandler);
        }
    }

    private void bindViews() {
        webView = binding.webView;
        progressBar = binding.loadingBar;
        // Shown once when the views are bound; the client hides it on page finish, on each error
        // callback and on dialog cancel.
        progressBar.setVisibility(View.VISIBLE);
    }

    private boolean onBackKey(final View view, final int keyCode, final KeyEvent keyEvent) {
        // Only the key release is consumed. When there is no history, the key falls through to the
        // activity's normal back handling.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onDestroyView() {
        // Releases the binding with the view; the webView field is kept and used again in
        // onDestroy.
        binding = null;
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        // Clears the WebView cache, including disk files (true), when the fragment is destroyed.
        webView.clearCache(true);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView pauses after the fragment and resumes before it in onResume, so it is active
        // only while the fragment is resumed.
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    /**
     * Same as newInstance, but it also sets file_access_allowed, which turns on WebSettings file
     * access. The showPrivacyToggle value is stored as should_zoom_out_web_view.
     */
    public static CustomWebViewFragment newInstanceWithFileAccess(String url, boolean showPrivacyToggle) {
        CustomWebViewFragment fragment = new CustomWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("should_zoom_out_web_view", showPrivacyToggle);
        args.putBoolean("file_access_allowed", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves file_access_allowed absent, so onCreateView falls back to false.
     */
    public static CustomWebViewFragment newInstance(String url, boolean showPrivacyToggle) {
        CustomWebViewFragment fragment = new CustomWebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("should_zoom_out_web_view", showPrivacyToggle);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings(WebSettings webSettings, boolean isFileAccessAllowed) {
        // JavaScript and DOM storage are on for every page this fragment loads. Zoom works by
        // pinch only, since the on-screen controls are hidden.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(isFileAccessAllowed);
        if (shouldZoomOut) {
            webSettings.setUseWideViewPort(true);
            // Initial scale is given in percent, so 50 shows the page at half size when it first
            // loads.
            webView.setInitialScale(50);
        }
    }

    /**
     * Takes effect only if called before onCreateView, where registerFileHandler reads it.
     */
    public void setZipFile(ZipFile zipFile) {
        this.zipFile = zipFile;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Title updates go only to hosts that implement TitleListener; otherwise pageListener
        // stays null and onPageCommitVisible skips them.
        if (context instanceof TitleListener) {
            pageListener = (TitleListener) context;
        }
    }

    @Override
    protected void handlePermissionGrantedResult(String[] permissions) {
        // Dials whatever permissions are listed in the result.
        dialPhone();
    }

    private void dialPhone() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        startActivity(callIntent);
    }

    public class DialogWebViewClient extends WebViewClient implements GenericDialogListener {

        /**
         * Set when a .pdf link is redirected into the viewer; popOnDialogConfirm pops the back
         * stack only while it is true.
         */
        private boolean pdfRedirecting;

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);

            if (pageListener != null) {
                // The title is derived from the url through toTitleCase, not from the document's
                // own title.
                pageListener.onTitle(webUtils.toTitleCase(url));
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            progressBar.setVisibility(View.GONE);

            // Viewer addresses built here also end in .pdf, because the document address is
            // appended last, so viewer pages are covered too; the reload repeats on each finish
            // while the title stays empty.
            if (url != null && url.endsWith(".pdf")) {
                // A PDF page without a title has not been rendered yet, so load it again
                String title = view.getTitle();
                if (title == null || title.isEmpty()) {
                    logger.info("empty PDF; triggering reload");
                    view.reload();
                }
            }

            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceError error) {
            progressBar.setVisibility(View.GONE);
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
            progressBar.setVisibility(View.GONE);
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            progressBar.setVisibility(View.GONE);
            // The default WebViewClient implementation cancels the load, so pages with certificate
            // errors are not shown.
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
            // Returning true below tells WebView the renderer loss was handled, so the app process
            // is not killed. Instead the activity is finished, and MainMenuActivity is started
            // again if it was the host.
            logger.error("Browser process gone due to {}", detail.didCrash() ? "crash" : "kill");
            final FragmentActivity fragmentActivity = getActivity();
            if (null != fragmentActivity) {
                fragmentActivity.finish();
                if (fragmentActivity instanceof MainMenuActivity) {
                    startActivity(new Intent(fragmentActivity.getApplicationContext(), MainMenuActivity.class));
                }
            }
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Once the fragment is detached, every navigation is blocked, since getString and the
            // dialog need an attached fragment.
            if (!isAdded()) {
                return true;
            }
            final String requestUrl = request.getUrl().toString();
            // Both the configured address and any address that webUtils rejects open a
            // confirmation dialog with request code 2 instead of loading in place.
            if (isConfiguredUrl(requestUrl) || !webUtils.isAllowedUrl(requestUrl)) {
                if (fragmentActivity != null) {
                    dialogHelper.showGenericDialogWithCancel(
                            fragmentActivity.getSupportFragmentManager(),
                            "",
                            getString(StringIds.ui_web_allowed_urls_disclaimer,
                                    getString(StringIds.brand_company)),
                            this,
                            2,
                            StringIds.ui_generic_button_ok,
                            StringIds.ui_generic_button_cancel
                    );
                    // Kept so that onDialogButton can open the address on confirm; it is stored
                    // only when a dialog was actually shown.
                    pendingUrl = request.getUrl().toString();
                }
                return true;
            }
            if (requestUrl.endsWith(".pdf")) {
                // Draw PDF document via webservice and do not hand document over to native app
                pdfRedirecting = true;
                // Loads the link inside this WebView through the viewer; returning true cancels
                // the original navigation.
                webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + requestUrl);
                return true;
            }
            // Returning false lets WebView load any other address itself.
            return false;
        }

        private boolean isConfiguredUrl(String url) {
            // Exact string match against a resource value, so an address that differs only in its
            // query or a trailing slash does not match.
            return getString(StringIds.ui_body_insight_device_search_submit).equals(url);
        }

        @Override
        public void onDialogButton(int requestCode, GenericDialogListener.ButtonType button) {
            switch (button) {
                case POSITIVE_BUTTON:
                    if (pendingUrl != null) {
                        // Opens the stored address through webUtils rather than in this WebView; a
                        // positive answer with no pending address does nothing.
                        webUtils.openUrl(fragmentActivity, pendingUrl);
                        popOnDialogConfirm(requestCode);
                    }
                    break;
                case NEGATIVE_BUTTON:
                    // Cancel hides the loading bar and keeps the current page.
                    progressBar.setVisibility(View.GONE);
                    popOnDialogConfirm(requestCode);
                    break;
            }
        }

        private void popOnDialogConfirm(int requestCode) {
            // Leave the page after a PDF redirect once the dialog with request code 2 is answered
            if (pdfRedirecting && 2 == requestCode) {
                fragmentActivity.getSupportFragmentManager().popBackStack();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            final String requestUrl = request.getUrl().toString();
            if (requestUrl.startsWith("file:///")) {
                return fileInterceptor.shouldInterceptRequest(request);
            } else {
                return super.shouldInterceptRequest(view, request);
            }
        }
    }
}
