/*
 * Hosts a single web page in a toolbar-topped screen, configured entirely through intent extras
 * that the static launch helpers write via one shared builder and that onCreate reads back.
 * onCreate picks one of two fragment setups: a page backed by a ZIP archive handed over through a
 * static field, or a network page whose connectivity changes are observed. A failed connection
 * leads to a delayed no-internet dialog, whose positive button retries pending work. Back presses,
 * toolbar navigation and re-resumed custom-URL screens all pass through one exit path that can
 * redirect to the splash screen instead.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import app.ui.OrientationAwareActivity;

import resources.R;

import app.core.ErrorState;

import app.listeners.TitleListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import java.util.zip.ZipFile;

import javax.inject.Inject;

public class WebviewActivity extends OrientationAwareActivity implements GenericDialogListener, TitleListener {

    @Inject
    ErrorState sessionState;

    @Inject
    UserLoggedIn userLoggedIn;

    @Inject
    NetworkManager networkManager;

    @Inject
    ConfigStrings commonUtils;

    private Toolbar toolbar;
    private TextView titleView;
    /**
     * Static so startWithZipFile can hand the archive to the instance it launches; it is shared by
     * every instance until onDestroy clears it.
     */
    private static ZipFile zipFile;

    public static void start(Activity activity, String title, String url) {
        // Request code 0 is used, so a caller that needs to tell results apart should call
        // startForResult directly.
        startForResult(activity, title, url, 0);
    }


    public static Intent createUrlIntent(Context context, String path){
        return buildIntent(context, null, path, false, false);
    }

    public static void startForResult(Activity activity, String title, String url, int requestCode) {
        activity.startActivityForResult(buildIntent(activity, title, url, false, false), requestCode);
    }

    public static Intent createTitledIntent(Context context, String title, String url) {
        return buildIntent(context, title, url, false, false);
    }

    public static Intent createCustomUrlIntent(Context context, String title, String url) {
        return buildIntent(context, title, url, false, true);
    }

    public static void startWithLoadToken(Activity activity, String title, String url, boolean loadToken) {
        activity.startActivity(buildIntent(activity, title, url, loadToken, false));
    }

    public static void startWithZipFile(Activity activity, String title, String url, ZipFile zipFile) {
        WebviewActivity.zipFile = zipFile;
        activity.startActivity(buildIntent(activity, title, url, false, false));
    }

    /**
     * Every launch helper funnels through here, so all instances read the same four extras; the
     * loadToken argument is stored under the "load_without_token" key and read back from that key
     * in onCreate.
     */
    private static Intent buildIntent(Context activity, String title, String url, boolean loadToken, boolean isCustomUrl) {
        Intent intent = new Intent(activity, WebviewActivity.class);
        intent.putExtra("top_bar_title", title);
        intent.putExtra("page_url", url);
        intent.putExtra("load_without_token", loadToken);
        intent.putExtra("is_custom_url", isCustomUrl);
        return intent;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BraderoApplication application = BraderoApplication.getInstance();
        application.getAppComponent().injectWebviewActivity(this);
        setContentView(R.layout.generic_dialog_template);

        initViews();

        // Views are already bound, so a missing bundle or URL leaves an empty screen rather than
        // crashing.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        String url = bundle.getString("page_url");
        if (url == null) {
            return;
        }
        String title = bundle.getString("top_bar_title");
        // With a null title the toolbar keeps whatever visibility the layout gives it.
        if (title != null){
            toolbar.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
        // An empty URL still shows the title but adds no fragment.
        if (!TextUtils.isEmpty(url)) {
            boolean loadToken = bundle.getBoolean("load_without_token", false);
            Fragment fragment = createWebFragment(url, loadToken);
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment, "tag_demo_fragment")
                    .commit();
        }
    }

    private Fragment createWebFragment(String url, boolean loadToken) {
        // The ZIP branch registers no connectivity observer, so no no-internet dialog can appear
        // for archive pages.
        if (zipFile != null) {
            CustomWebViewFragment fragment = CustomWebViewFragment.newInstanceWithFileAccess(url, true);
            fragment.setZipFile(zipFile);
            return fragment;
        } else {
            networkManager.getNetworkState().observe(this, this::onConnectivityChanged);
            // For example, a URL ending in ".pdf" launched with loadToken true gives popupBack
            // true, so the fragment receives false.
            boolean popupBack = url.equals(getString(R.string.IMPRINT_URL)) ||
                    url.endsWith(".pdf") || !loadToken;
            return CustomWebViewFragment.newInstance(url, !popupBack);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing here keeps an archive from leaking into a later launch that did not pass one.
        zipFile = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isCustomUrl = getIntent().getBooleanExtra("is_custom_url", false);
        if (!isCustomUrl) {
            return;
        }
        // The first resume marks the page as loaded; returning to it afterwards leaves the page.
        boolean wasLoaded = getIntent().getBooleanExtra("wasLoaded", false);
        if (!wasLoaded) {
            getIntent().putExtra("wasLoaded", true);
        } else {
            handleBackPress();
        }
    }

    private void handleBackPress() {
        // The splash screen is started without finishing this activity, so it stays on the back
        // stack beneath it.
        if (!sessionState.isActive() && userLoggedIn.isLoggedIn()) {
            startActivity(new Intent(this, SplashScreenActivity.class));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDialogButton(int button, ButtonType type) {
        // Only the positive button reacts; other button types are ignored.
        if (ButtonType.POSITIVE_BUTTON == type) {
            handleRetry(button);
        }
    }


    private void handleRetry(int button) {
        // Any button id other than 1 does nothing, and the active dialog is cleared only for id 1.
        if (button == 1) {
            BraderoApplication.getInstance().setActiveDialog(null);
            if (!networkManager.hasInternet()) {
                checkConnectionOnUi();
            } else {
                BraderoApplication.getInstance().startAllPendingTasks();
            }
        }
    }

    private void onConnectivityChanged(boolean isConnected) {
        if(isConnected) {
            BraderoApplication.getInstance().startAllPendingTasks();
        } else {
            checkConnectionOnUi();
        }
        // The widget refresh is reset and run again on every change, whether the device is online
        // or offline.
        utils.getWidgetUtils().stopUpdateService();
        utils.getWidgetUtils().updateSmallWidgets();
    }

    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        titleView = findViewById(R.id.top_bar_title);
    }

    private void checkConnectionOnUi() {
        try {
            // Any IllegalStateException from posting to the UI thread is swallowed, so the check
            // is simply skipped.
            runOnUiThread(this::postNoInternetCheck);
        } catch (IllegalStateException ignored) {
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void postNoInternetCheck() {
        // The 200 ms delay lets connectivity settle; showNoInternetDialog checks again, so a
        // connection that returns within the delay shows no dialog.
        new Handler().postDelayed(this::showNoInternetDialog, 200);
    }

    private void showNoInternetDialog() {
        if(!networkManager.hasInternet()) {
            utils.getAppDialogController().showNoInternetConnectionDialog(getSupportFragmentManager(), this);
        }
    }

    @Override
    public void onTitle(String title) {
        // Changes only the text; the toolbar is not made visible here, so a title arriving for a
        // launch without one may stay hidden.
        titleView.setText(title);
    }
}
