/*
 * Shows a page in a WebView under a toolbar title, both taken from the fragment arguments.
 * onCreateView wires the toolbar, hides the progress bar, installs ProgressWebViewClient and loads
 * the url. The client shows the bar when a page starts and hides it when the page becomes visible,
 * finishes or fails. The back key walks the WebView history first, while the toolbar's navigation
 * icon goes straight to the activity's back handling. The WebView follows the fragment's pause and
 * resume.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebViewClientCompat;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefaultWebviewFragment extends BaseFragment {
    private static final Logger logger = LoggerFactory.getLogger(DefaultWebviewFragment.class);


    private WebView webView;
    private ProgressBar progressBar;
    private String url;
    /**
     * String resource id read from the title argument and shown as the toolbar title.
     */
    private int titleRes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectDefaultWebviewFragment(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            // The arguments must carry a valid string resource id under title, since setText below
            // resolves it as a resource.
            titleRes = bundle.getInt("title");
        }
        View view = inflater.inflate(LayoutIds.smarthome_fragment_web_view, container, false);

        final Toolbar toolbar = view.findViewById(ViewIds.toolbar);
        toolbar.setNavigationOnClickListener(v -> this.onNavigationClick(v));
        ((TextView) view.findViewById(ViewIds.title)).setText(titleRes);

        webView = view.findViewById(ViewIds.webview);
        progressBar = view.findViewById(ViewIds.progressBar);
        // Stays hidden until the client's onPageStarted shows it for the first load.
        progressBar.setVisibility(View.GONE);

        WebViewClientCompat profileWebClient = new ProgressWebViewClient();

        WebChromeClient webChromeClient = new WebChromeClient();

        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(profileWebClient);
        final WebSettings settings = webView.getSettings();
        // Only JavaScript and pinch zoom are enabled; unlike CustomWebViewFragment, file access
        // and DOM storage are left at their defaults.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        // Consumes the back key release while there is history to go back to.
        webView.setOnKeyListener((v, keyCode, event) -> this.onBackKey(v, keyCode, event));
        webView.loadUrl(url);
        return view;

    }


    private void onNavigationClick(final View v) {
        // Bypasses the WebView history, so the toolbar arrow always leaves the screen.
        requireActivity().onBackPressed();
    }

    private boolean onBackKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Pairs onPageStarted, which shows the bar, with the five callbacks below that hide it.
     */
    public class ProgressWebViewClient extends WebViewClientCompat {

        @Override
        public void onReceivedError(final WebView view, final WebResourceRequest request, final WebResourceErrorCompat error) {
            progressBar.setVisibility(View.GONE);
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onPageCommitVisible(@NotNull final WebView view, @NotNull final String url) {
            super.onPageCommitVisible(view, url);
            // Hides the bar as soon as the new page's content can be drawn, before loading has
            // fully finished.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedHttpError(@NotNull final WebView view, @NotNull final WebResourceRequest request, @NotNull final WebResourceResponse errorResponse) {
            progressBar.setVisibility(View.GONE);
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
            // The default implementation cancels the load on certificate errors.
            progressBar.setVisibility(View.GONE);
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
            // Returning true keeps the app alive after the renderer dies. The activity is
            // finished, and MainMenuActivity is relaunched when it was the host.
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
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing after super and resuming before it keeps the WebView active only while the
        // fragment is resumed.
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }
}
