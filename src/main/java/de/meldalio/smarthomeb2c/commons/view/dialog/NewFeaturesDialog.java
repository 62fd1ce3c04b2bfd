/*
 * Shows a fullscreen dialog with a web page of new features, which closes through its close button
 * or on an HTTP error for the main page. onCreateDialog builds the bare window and onCreateView
 * supplies the WebView layout; a runtime failure while building the view is reported, a toast is
 * shown and the dialog is dismissed. When the dialog is destroyed because it is being removed, it
 * shows a toast and at most one follow-up freemium or premium screen, each guarded by a one-time
 * preference. onDismiss always notifies the listener, so setDismissListener has to be called
 * before the dialog can be dismissed.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.resources.AppStyles;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import resources.ResourceIds;
import resources.StringIds;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;

import links.LinkUtils;

import org.jetbrains.annotations.NotNull;

import javax.inject.Inject;

public class NewFeaturesDialog extends DialogFragment {

    @Inject
    PreferencesProvider preferencesProvider;
    @Inject
    Utils utils;
    @Inject
    FreemiumAvailability freemiumAvailability;

    private DismissListener dismissListener;

    private void onCloseClicked(final View v) {
        dismiss();
    }

    /**
     * The event is consumed only on release of the back key while the page has history, so back
     * navigates within the page. Otherwise false lets the key pass on to the dialog.
     */
    private static boolean onWebKeyBack(WebView webView, View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectNewFeaturesDialog(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final FragmentActivity activity = getActivity();
        // The dialog and its container need an activity context.
        if (activity == null) {
            throw new IllegalStateException("no activity");
        }
        RelativeLayout container = new RelativeLayout(activity);
        container.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // A titleless dialog in the fullscreen style with an empty container. Its window gets a
        // colour-0 background, which ColorDrawable draws as transparent, and is stretched to match
        // its parent.
        final Dialog dialog = new Dialog(activity, AppStyles.fullscreen_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            View rootView = inflater.inflate(LayoutIds.dialog_new_features, container, false);
            WebView webView = rootView.findViewById(ResourceIds.web_view);
            WebSettings webSettings = webView.getSettings();
            // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
            webSettings.setJavaScriptEnabled(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                    // An HTTP error on the main page closes the dialog. The isAdded check avoids dismissing a
                    // fragment that has already been detached, and state loss is allowed because
                    // this callback can arrive after the state is saved.
                    if (request.isForMainFrame() && NewFeaturesDialog.this.isAdded()) {
                        dismissAllowingStateLoss();
                    }
                }
            });

            // The page address is looked up through LinkUtils by the key passed here.
            webView.loadUrl(new LinkUtils(requireContext()).getLink("6.7"));
            rootView.findViewById(ResourceIds.features_close_button).setOnClickListener(v -> onCloseClicked(v));
            webView.setOnKeyListener((v, keyCode, event) -> onWebKeyBack(webView, v, keyCode, event));
            return rootView;
        } catch (RuntimeException e) {
            utils.getSentryHelper()
                    .captureExceptionWithMessage(e, getString(StringIds.new_features_error));
            Toast.makeText(getActivity(), StringIds.new_features_error, Toast.LENGTH_SHORT).show();

            dismiss();
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without an activity, or when the dialog isn't being closed but its activity is recreated
        // or finishing, neither the toast nor the follow-up dialog is shown.
        final FragmentActivity activity = getActivity();
        // isRemoving is true only when the fragment is being taken away, not when it is torn down
        // for recreation.
        if (activity == null || !isRemoving()) {
            return;
        }

        // The toast is skipped when the whole activity is finishing.
        if (!activity.isFinishing()) {
            Toast.makeText(activity, StringIds.new_features_toast, Toast.LENGTH_LONG).show();
        }
        // Freemium takes precedence: if it is enabled and its first-time flag is set, the freemium
        // screen is shown; only otherwise is the premium flag checked. Both flags default to false
        // and are cleared after use, so each screen appears once.
        if (freemiumAvailability.isFreemiumEnabled() && preferencesProvider.getBoolean("pref_freemium_first_time", false)) {
            utils.getAppScreenNavigator().showFreemium(activity.getSupportFragmentManager(), StringIds.freemium_info_text, 0, 0, DrawableIds.freemium_info_image, StringIds.freemium_info_action,false);
            preferencesProvider.putBoolean("pref_freemium_first_time", false);
        } else if (preferencesProvider.getBoolean("pref_premium_first_time", false)) {
            utils.getAppScreenNavigator().showPremium(activity.getSupportFragmentManager());
            preferencesProvider.putBoolean("pref_premium_first_time", false);
        }
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissListener.onDismiss();
    }

    public interface DismissListener {
        void onDismiss();
    }
}
