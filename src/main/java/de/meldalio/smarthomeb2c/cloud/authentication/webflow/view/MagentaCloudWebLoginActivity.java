/*
 * Hosts a WebView for a browser-based login, with the provider configuration and authentication
 * client chosen by an int extra through SceneLookup. A LoginPresenter built from them drives the
 * screen through the Callbacks methods. It loads pages with onItemSelected, swaps between the
 * loading view and the web view, and ends the activity with a result code. The web view never
 * follows links by itself, because every navigation is handed to the presenter as a redirect.
 * setUpWebView runs before startLogin, so the view is ready when the presenter first asks for a
 * page.
 */
package de.meldalio.smarthomeb2c.cloud.authentication.webflow.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.config3.CloudProvider;
import app.auth.cache.AuthKey;
import app.scene.SceneLookup;
import app.login.LoginPresenter;
import ui.callbacks.Callbacks;
import oauth.AuthUrlBuilder;
import de.meldalio.smarthomeb2c.R;

import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;

public final class MagentaCloudWebLoginActivity extends AppCompatActivity implements Callbacks {

    private WebView webView;
    private LinearLayout loadingView;

    private CloudProvider config;
    private AuthenticationClient authenticationClient;

    private AuthUrlBuilder flowModel;

    private LoginPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();

        // When the extra is missing, id 0 is used and looked up like any other id.
        int id = getIntent().getIntExtra("configuration_provider_id", 0);

        AuthKey tuple = SceneLookup.lookup(id);
        this.config = tuple.getType();
        this.authenticationClient = tuple.getClient();

        setContentView(R.layout.activity_web_login);

        webView = (WebView) findViewById(R.id.web_view);
        loadingView = (LinearLayout) findViewById(R.id.loading_view);

        setUpWebView();

        this.flowModel = new AuthUrlBuilder(config);
        this.presenter = new LoginPresenter(flowModel, authenticationClient);
        presenter.setView(this);
        presenter.startLogin();
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy keeps the presenter from calling back into a destroyed
        // activity.
        presenter.unbindView();
        super.onDestroy();
    }

    /**
     * JavaScript is enabled for the login pages; overview mode and the wide viewport fit the page
     * to the screen, and zoom controls are available.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                animateIn(view);
                // Each finished page is reported to the presenter with its URL once the slide-in
                // animation has started.
                presenter.onPageStarted(url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                presenter.onRedirect(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
                presenter.onRedirect(request.getUrl().toString());
                return true;
            }

            private void animateIn(WebView view) {
                view.startAnimation(AnimationUtils.loadAnimation(MagentaCloudWebLoginActivity.this.getBaseContext(), android.R.anim.slide_in_left));
            }
        });
        // Cookies are cleared each time the view is set up, so the login pages see no earlier
        // session.
        clearCookies();
    }

    private void clearCookies() {
        // From LOLLIPOP_MR1 on, CookieManager can remove and flush cookies directly; older
        // versions go through CookieSyncManager to write the removal to storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    @Override
    public void onDataLoaded() {
        loadingView.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        onDataLoaded();
        // Result code 10 here and 11 in onError are the only results this activity sets, so the
        // caller can tell the two endings apart.
        setResult(10, new Intent());
        finish();
    }

    @Override
    public void onItemSelected(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onBack() {
        loadingView.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        onDataLoaded();
        setResult(11);
        finish();
    }
}
