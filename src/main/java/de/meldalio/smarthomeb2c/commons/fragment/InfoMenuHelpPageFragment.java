/*
 * Shows a help page in a WebView with JavaScript and pinch zoom enabled, and titles it from the
 * URL of each page that becomes visible. newInstance packs the URL and title resource into the
 * arguments, which onCreateView reads to load the page. Navigation to a hierarchical URL that
 * fails the allow-list is blocked and confirmed through a dialog. The chosen URL is kept in a
 * field so the dialog callback can open it. The back key steps through the WebView's history
 * before leaving the screen.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.resources.LayoutIds;
import app.resources.ResourceIds2;

import app.ui.binding.WebViewBinding2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LegalUrlTitleResolver;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.AnimatedFrameLayout;

import javax.inject.Inject;

public class InfoMenuHelpPageFragment extends BaseFragment {
    @Inject
    PreferencesProvider preferencesProvider;
    @Inject
    Utils utils;

    WebView webView;
    @Inject
    LegalUrlTitleResolver titleResolver;
    TextView titleView;
    Toolbar toolbar;
    private WebViewBinding2 binding;
    ProgressBar progressBar;
    private String url;

    /**
     * The keys url and title written here are the ones onCreateView reads back.
     */
    public static InfoMenuHelpPageFragment newInstance(String url, int titleId) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putInt("title", titleId);

        InfoMenuHelpPageFragment fragment = new InfoMenuHelpPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectInfoMenuHelpPageFragment(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AnimatedFrameLayout root;
        try {
            root = (AnimatedFrameLayout) inflater.inflate(LayoutIds.fragmentInfoMenuHelpPage, container, false);
        } catch (InflateException e) {
            utils.getSentryHelper().logException(e, "Failed to inflate WhatsNew");
            fragmentActivity.getSupportFragmentManager().popBackStack();
            return null;
        }
        binding = WebViewBinding2.bind(root);
        bindViews();
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        progressBar.setVisibility(View.GONE);

        Bundle args = getArguments();
        if (args != null) {
            // This local url is separate from the url field; a missing or null url argument falls
            // back to the default help URL resource.
            String url = args.getString("url", getString(ResourceIds2.defaultHelpUrl));
            loadPage(url);
            // getInt returns 0 when no title was stored.
            int titleId = args.getInt("title");
            titleView.setText(titleId);
        }

        return root;
    }

    private void bindViews() {
        toolbar = binding.toolbar.getRoot();
        titleView = binding.toolbar.titleText;
        progressBar = binding.progressBar;
        webView = binding.webView;
    }

    private boolean onWebViewKey(View v, int keyCode, KeyEvent event) {
        // Only a back key release with history to go back to is consumed; otherwise returning
        // false lets the back press continue as usual.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    private void onBackClicked(View v) {
        requireActivity().onBackPressed();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(String url) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.loadUrl(url);
        // The client shows the progress bar on page start, hides it once content is visible and
        // routes blocked links to the external-link dialog.
        webView.setWebViewClient(new HelpPageWebViewClient());
        webView.setOnKeyListener(this::onWebViewKey);
    }

    private void dialPhone() {
        Intent dialIntent = new Intent(Intent.ACTION_CALL);
        startActivity(dialIntent);
    }

    @Override
    protected void handlePermissionGrantedResult(String[] permissions) {
        // Any permission grant reported by the base class leads straight to the dial intent,
        // whichever permissions were granted.
        dialPhone();
    }

    public class HelpPageWebViewClient extends WebViewClient implements GenericDialogListener {
        private void finishWebviewOnResult(int requestCode) {
            // Only a host that is a WebviewActivity is finished, and only for request code 2, the
            // code used for the external-link dialog.
            if (fragmentActivity instanceof WebviewActivity) {
                if (requestCode == 2) {
                    fragmentActivity.finish();
                }
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            progressBar.setVisibility(View.GONE);
            // Each visible page renames the screen, replacing the title set from the arguments.
            titleView.setText(titleResolver.getTitleForUrl(url));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDialogButton(int requestCode, ButtonType buttonType) {
            // Positive passes the URL stored by shouldOverrideUrlLoading to the web utilities'
            // openUrl; if none was stored, nothing happens, not even finishing the host. Any other
            // button hides the progress bar.
            if (ButtonType.POSITIVE_BUTTON == buttonType) {
                if (url != null) {
                    utils.getWebUtils().openUrl(fragmentActivity, url);

                    finishWebviewOnResult(requestCode);
                }
            } else {
                progressBar.setVisibility(View.GONE);

                finishWebviewOnResult(requestCode);
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //Whitelist check
            boolean isOverrideUrl = false;


            Uri parsed = Uri.parse(url);
            // A null parse result or an opaque URI such as tel:123 returns false, so the WebView
            // loads it itself without the allow-list check.
            if (parsed == null || parsed.isOpaque()) {
                return isOverrideUrl;
            }
            // A URL is allowed only if it passes the allow-list itself; its redirect_uri parameter
            // alone does not allow it.
            if (!utils.getWebUtils().isAllowedUrl(url)) {

                if (fragmentActivity == null) {
                    // Without an activity no dialog can be shown, so the WebView is left to load
                    // the URL.
                    return isOverrideUrl;
                }
                AppDialogController appDialogController = utils.getAppDialogController();
                appDialogController.showGenericDialogWithCancel(fragmentActivity.getSupportFragmentManager(), "",
                        getString(ResourceIds2.externalLinkMessage, getString(ResourceIds2.appName)),
                        this, 2, ResourceIds2.openButton, ResourceIds2.cancelButton);
                // Stored for onDialogButton; returning true stops the WebView from loading it.
                InfoMenuHelpPageFragment.this.url = url;
                isOverrideUrl = true;
            }


            // Allowed URLs return false and load inside the WebView.
            return isOverrideUrl;
        }
    }
}
