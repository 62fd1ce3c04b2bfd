/*
 * URL checks and opening helpers for the app's web content. isAllowedUrl decides from two static
 * sets that the constructor fills: an allow list matched by scheme plus host or by full URL, and a
 * deny list of internal URLs matched only in full. Because the sets are static, every instance
 * adds to and reads the same sets; repeated additions change nothing. The other methods replace
 * placeholders, show an exit dialog before opening a link, and open links through the system or
 * the in-app webview.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import app.resources.R;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.ui.WebviewActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.uikit.CustomToast;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Utility functions related to web content.
 */
public class WebUtils {

    private final DialogPresenter urlProvider;
    private final LegalUrlTitleResolver stringUtils;

    /**
     * Shared by all instances and filled only by the constructor, so isAllowedUrl on an instance
     * sees entries added by any earlier instance.
     */
    private static final HashSet<String> allowedUrls = new HashSet<>();
    private static final Set<String> internalUrls = new HashSet<>();

    WebUtils(Context ctx, DialogPresenter urlProvider, FeatureFlags featureFlags, LegalUrlTitleResolver stringUtils) {
        this.urlProvider = urlProvider;
        this.stringUtils = stringUtils;

        allowedUrls.add("https://www.hubportal-de.example");
        allowedUrls.add("https://www.hubportal.example");
        allowedUrls.add("https://wp.staging.example");
        allowedUrls.add("https://backend-wru.cloud.hubportal.example");
        allowedUrls.add("https://myaccount.services.example");
        allowedUrls.add("https://drive.google.com");
        allowedUrls.add("file://");
        allowedUrls.add("https://ods.plugwise.net");
        allowedUrls.add("https://echo.gfk.com");
        allowedUrls.add("http://echo.gfk.com");
        allowedUrls.add("https://d174.keyingress.de");
        // Resource URLs are reduced to scheme and host, so any path on those hosts passes.
        allowedUrls.add(toBaseUrl(ctx.getString(R.string.attributions)));
        allowedUrls.add(toBaseUrl(ctx.getString(R.string.imprint)));
        allowedUrls.add(toBaseUrl(ctx.getString(R.string.privacy)));
        allowedUrls.add(toBaseUrl(ctx.getString(R.string.support)));
        allowedUrls.add(toBaseUrl(ctx.getString(R.string.smart_home_schutzbrief)));
        // Only this URL's scheme and host are stored, so the whole host is allowed, not just this
        // page.
        allowedUrls.add(toBaseUrl("https://www.ergo.de/de/Produkte/Hausrat-und-Gebaeudeversicherung/SmartHome-Schutzbrief"));
        allowedUrls.add("https://chpt-int.staging.example");
        allowedUrls.add("https://www-vtu.hubportal.example");
        allowedUrls.add("https://chpt-dev.staging.example");
        allowedUrls.add("https://gsp.homeapp.example");
        //endpoint whitelist
        allowedUrls.add("https://my.hubportal.example");
        allowedUrls.add("https://my-int.cloud.hubportal.example");
        allowedUrls.add("https://my-wru.cloud.hubportal.example");
        allowedUrls.add("https://my-dev.cloud.hubportal.example");
        allowedUrls.add("https://my-int.apps.de99.hubportal.example");
        allowedUrls.add("https://my-wru.apps.de99.hubportal.example");
        allowedUrls.add("https://my-dev.apps.de99.hubportal.example");
        allowedUrls.add("https://account.hubportal.example");
        allowedUrls.add("https://account-int.cloud.hubportal.example");
        allowedUrls.add("https://account-wru.cloud.hubportal.example");
        allowedUrls.add("https://account-dev.cloud.hubportal.example");
        allowedUrls.add("https://accounts.login.idm.carrier.example");
        allowedUrls.add("https://app.homeapp.example");
        allowedUrls.add("https://help.carrier.example");  //help
        // Entries with a path can match only through the full-URL comparison, because toBaseUrl
        // strips the path.
        allowedUrls.add("https://www.carrier.example/hilfe/geraete-zubehoer/smart-home/");  //help


        internalUrls.add("https://launcher.example/exit?url=https://www.homeapp.example/hilfe/home-base-wechsel");
        // The account gateway URL is built from the webview-hostname flag; it counts as internal
        // only on an exact match.
        internalUrls.add(String.format("https://%s/account/gateway", featureFlags.getString("endpoint.webview_hostname")));
    }

    private String toBaseUrl(String url) {
        try {
            URL url_ = new URL(url);
            url = url_.getProtocol() + "://" + url_.getHost();
        } catch (MalformedURLException ignore) {
        }
        return url;
    }

    private boolean isErgoSchutzbrief(String url) {
        // An exact match on this one URL; an empty string gives false.
        return !TextUtils.isEmpty(url)
                && url.equals("https://launcher.example/exit?url=https://www.homeapp.example/geraete/ergo-schutzbrief");
    }

    private boolean isInternalUrl(String url) {
        String baseUrl = toBaseUrl(url);
        // An internal URL needs an exact full-URL match; hosts containing "BRADERO" in any case
        // count as internal only for the migration path.
        if (internalUrls.contains(url)) {
            return true;
        } else if (baseUrl.toUpperCase(Locale.getDefault()).contains("BRADERO")) {
            return url.contains("/setup/migration/");
        } else {
            return false;
        }
    }

    private boolean isWebviewScheme(String url) {
        return url.startsWith("webview://");
    }

    /**
     * Check if an url is whitelisted.
     *
     * @param url The url
     * @return {@code true} if whitelisted
     */
    public boolean isAllowedUrl(String url) {
        // Order matters: this URL and internal URLs are refused before the webview scheme and the
        // allow list are checked, so the allow list cannot admit them.
        if (isErgoSchutzbrief(url)) {
            return false;
        }

        if (isInternalUrl(url)) {
            return false;
        }
        if (isWebviewScheme(url)) {
            return true;
        }

        // Compares scheme and host, or else the full URL, against the allowed set.
        return allowedUrls.contains(toBaseUrl(url)) || allowedUrls.contains(url);
    }

    public String toTitleCase(String inputStr) {
        // Returns the title that LegalUrlTitleResolver gives for the URL; the input is not changed
        // to title case here.
        return stringUtils.getTitleForUrl(inputStr);
    }

    public String replaceBaseUrl(String url, String baseUrl) {
        return url.replace("#BASE_URL_PLACEHOLDER#", baseUrl);
    }

    public String replaceUrlPlaceholders(String url, String baseUrl, String pid) {
        // The base URL goes in first, so a placeholder inside the inserted base URL is also
        // replaced by the pid.
        return url
                .replace("#BASE_URL_PLACEHOLDER#", baseUrl)
                .replace("#PID_PLACEHOLDER#", pid);
    }

    private void onExitDialogButton(FragmentActivity act, String url, int which, GenericDialogListener.ButtonType buttonType) {
        // Only the positive button opens the URL; cancel and other buttons close the dialog
        // without action.
        if (buttonType == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
            openUrl(act, url);
        }
    }

    public void showExitDialog(FragmentActivity act, String url) {
        // Uses an empty title and a disclaimer message naming the app; the callback opens the URL
        // only on confirmation.
        urlProvider.showGenericDialog(act.getSupportFragmentManager(), "", act.getResources().getString(R.string.ext_link_disclaimer, act.getString(R.string.app_name)), (which, buttonType) -> onExitDialogButton(act, url, which, buttonType), 2, R.string.cancel, R.string.ok_button, 0);
    }

    public void openUrl(Context ctx, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Looking up handlers first lets a missing browser show a toast instead of startActivity
        // throwing.
        List<ResolveInfo> activities = ctx.getPackageManager().queryIntentActivities(intent, 0);
        if (activities.isEmpty()) {
            CustomToast.makeText(ctx,"No app found to open URL", Toast.LENGTH_SHORT).show();
        } else {
            ctx.startActivity(intent);
        }
    }

    /** A short message over the given screen, as a toast. */
    public void showMessage(Context ctx, String message) {
        CustomToast.makeText(ctx, message, Toast.LENGTH_SHORT).show();
    }

    public void openRegistration(Activity activity) {
        // Opens the fixed registration page inside WebviewActivity with a titled intent rather
        // than in an external browser.
        Intent webviewAct = WebviewActivity.createTitledIntent(activity, activity.getString(R.string.general_title_registration), "https://myaccount.services.example/portal/account/registration/assistant/index.xhtml");
        activity.startActivity(webviewAct);
    }
}
