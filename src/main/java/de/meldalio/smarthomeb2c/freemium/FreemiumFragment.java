/*
 * Shows an upsell screen whose texts, animation, icon and toolbar title all come from resource
 * ids. newInstance stores seven arguments in a Bundle. onCreate injects, registers as the back key
 * listener and unpacks them. onCreateView inflates the layout, fills the FreemiumView in bindView
 * and wires the toolbar. Toolbar navigation and the back key both close the screen: a dialog is
 * dismissed through the dialog helper, and otherwise the back stack is popped once, or twice when
 * dismissPrevious is set.
 */
package de.meldalio.smarthomeb2c.freemium;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.FreemiumView;

public class FreemiumFragment extends BaseFragment implements BackKeyListener {

    private boolean dismissPrevious;
    private boolean isDialog;

    private int titleResId;
    private int subtitleResId;
    private int animationResId;
    private int iconResId;
    private int toolbarTitleResId;
    PreferencesProvider preferencesProvider;
    Utils utils;

    private void setupToolbar(View rootView) {
        ((TextView)rootView.findViewById(ResourceIds.toolbar_title)).setText(toolbarTitleResId);
        ((Toolbar)rootView.findViewById(ResourceIds.freemium_toolbar)).setNavigationOnClickListener(this::onNavigationClick);
    }

    private void bindView(FreemiumView freemiumView) {
        freemiumView.setBackgroundColor(getResources().getColor(ColorIds.freemium_background));
        freemiumView.setAnimationResId(animationResId);
        freemiumView.setIconResId(iconResId);
        // A subtitle id of 0, which is also what a missing argument gives, selects a default body
        // built from the prefix, a space and the app name.
        if (subtitleResId != 0) {
            freemiumView.setBodyResId(subtitleResId);
        } else {
            String body = getString(ResourceIds2.freemium_default_body, getString(ResourceIds2.app_name_prefix) + " " + getString(ResourceIds2.app_name));
            freemiumView.setBodyString(body);
        }
        // Only the upgrade title id is treated as a format string that takes the product name; any
        // other id is set as it is.
        if (titleResId == ResourceIds2.upgrade_button_num) {
            String title = getString(this.titleResId, getString(ResourceIds2.product_name));
            freemiumView.setTitleString(title);
        } else {
            freemiumView.setTitleResId(titleResId);
        }
        // Missing preferences read as empty strings, and both values are inserted into the URL
        // format.
        String fremiumRefId = preferencesProvider.getString("pref_freemium_external_reference_id", "");
        String fremiumSignature = preferencesProvider.getString("pref_freemium_signature", "");
        String freemiumUrl = fragmentActivity.getString(ResourceIds2.data_freemium_url, fremiumRefId, fremiumSignature);
        freemiumView.setFreemiumUrl(freemiumUrl);
    }

    private void onNavigationClick(View v) {
        onBackKeyPressed();
    }

    public static FreemiumFragment newInstance(boolean dismissPrevious,
                                               boolean isDialog,
                                               int titleResId,
                                               int subtitleResId,
                                               int animationResId,
                                               int iconResId,
                                               int toolbarTitleResId) {
        FreemiumFragment freemiumFragment = new FreemiumFragment();
        Bundle args = new Bundle();
        args.putBoolean("dismiss_previous_fragment", dismissPrevious);
        args.putBoolean("is_dialog", isDialog);
        args.putInt("title_res_id", titleResId);
        args.putInt("subtitle_res_id", subtitleResId);
        args.putInt("animation_res_id", animationResId);
        args.putInt("icon_res_id", iconResId);
        args.putInt("toolbar_title_res_id", toolbarTitleResId);
        freemiumFragment.setArguments(args);
        return freemiumFragment;
    }

    private void dismissFragment() {
        if (isDialog) {
            utils.getDialogHelper().dismiss();
        } else {
            fragmentActivity.getSupportFragmentManager().popBackStack();
            // The second pop also removes the entry below this one.
            if (dismissPrevious) {
                fragmentActivity.getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onBackKeyPressed() {
        // Both branches end as dismissFragment would, so a dialog is dismissed and a full screen
        // pops the back stack.
        if (isDialog) {
            utils.getDialogHelper().dismiss();
        } else {
            dismissFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before bindView reads preferencesProvider and before the back key
        // handlers use utils.
        BraderoApplication.getInstance().getAppComponent().injectFreemiumFragment(this);
        ((MainMenuActivity)fragmentActivity).setBackKeyListener(this);
        Bundle args = getArguments();
        // Without arguments, the flags stay false and every resource id stays 0.
        if (args != null) {
            dismissPrevious = args.getBoolean("dismiss_previous_fragment");
            isDialog = args.getBoolean("is_dialog");
            titleResId = args.getInt("title_res_id");
            subtitleResId = args.getInt("subtitle_res_id");
            animationResId = args.getInt("animation_res_id");
            iconResId = args.getInt("icon_res_id");
            toolbarTitleResId = args.getInt("toolbar_title_res_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.freemium_fragment, container, false);
        FreemiumView freemiumView = rootView.findViewById(ResourceIds.freemium);
        // The view is bound before the toolbar is set up, and both use the fields unpacked in
        // onCreate.
        bindView(freemiumView);
        setupToolbar(rootView);
        return rootView;
    }
}
