/*
 * Loads one fixed partner page in a WebView that is built in code, without a layout. onCreate
 * injects from the session component and then asks the alarm system manager whether the offer is
 * active; if it is not, the partner notification is cancelled. Each onCreateView builds a new
 * WebView and loads the page again.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import javax.inject.Inject;

/**
 * Shows the insurance partner's page (the one ErgoFragment links to) inside the app; opening it
 * answers the partner's notification, so that notification is cancelled while the offer is not
 * active.
 */
public class ErgoWebViewFragment extends BaseFragment {

    /**
     * The page shown; it is loaded unchanged each time the view is created.
     */
    private static final String ERGO_URL =
            "https://www.ergo.de/de/Produkte/Hausrat-und-Gebaeudeversicherung/SafeHome";

    @Inject
    PreferencesProvider preferencesProvider;
    @Inject
    AlarmSystemManager alarmSystemManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run first, because the next line already uses the manager.
        BraderoApplication.getInstance().getSessionComponent().injectErgoWebView(this);
        if (!alarmSystemManager.isErgoActive()) {
            alarmSystemManager.cancelErgoNotification();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WebView webView = new WebView(inflater.getContext());
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(ERGO_URL);
        return webView;
    }
}
