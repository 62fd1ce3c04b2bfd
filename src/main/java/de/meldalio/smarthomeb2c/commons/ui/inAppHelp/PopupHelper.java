/*
 * Decides when in-app help popups appear and records which ones the user has seen. schedulePopup
 * posts a delayed request only while the help preference flag is on. showPopup then has
 * PopupFactory draw the popup and adds the type to the stored set of displayed popups. The public
 * popupInProgress flag is set here and cleared by PopupFactory on dismiss, so at most one popup is
 * on screen. The remaining methods map a popup type to its message text and help URL.
 */
package de.meldalio.smarthomeb2c.commons.ui.inAppHelp;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.meldalio.smarthomeb2c.R;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import popup.PopupListener;

import java.util.HashSet;
import java.util.Set;

public class PopupHelper {

    private PreferencesProvider preferences;
    private Context context;
    private PopupFactory popupFactory;
    /**
     * Cleared by PopupFactory's dismiss handler; while it is true, showPopup returns without
     * showing anything.
     */
    public boolean popupInProgress;

    PopupHelper(Context context, PreferencesProvider preferences, PopupFactory popupFactory) {
        this.context = context;
        this.preferences = preferences;
        this.popupFactory = popupFactory;
    }

    private void showPopup(FragmentActivity activity,
                           View anchorView,
                           PopupFactory.PopupOrientation orientation,
                           PopupFactory.PopupGravity gravity,
                           boolean anchored,
                           PopupType type,
                           PopupListener popupListener,
                           boolean visible) {
        // only one popup is shown at a time
        if (popupInProgress) {
            return;
        }

        popupInProgress = true;
        PopupFactory.PopupConfig popupConfig = new PopupFactory.PopupConfig(activity, anchorView, orientation, gravity, anchored, type);

        if (activity == null) return;

        // The visible argument is passed as the factory's anchored parameter, which picks the
        // window width mode, x offset and arrow margin.
        popupFactory.show(popupConfig, type, popupListener, visible);

        Set<String> displayedPopupsList = preferences.getStringSet("Displayed Popups", null);
        if (displayedPopupsList == null) {
            displayedPopupsList = new HashSet<>();
        }

        // This check runs before the current type is added, so the help flag is turned off on a
        // call that finds the stored set already as large as the number of popup types.
        if (displayedPopupsList.size() == PopupType.values().length) {
            preferences.putBoolean("help_inapp_flag_pref_key", false);
        }

        if (type != PopupType.NO_HEATING_CURVE) { // NO_HEATING_CURVE is not saved to preferences to be displayed every time
            displayedPopupsList.add(type.toString());
            preferences.putStringSet("Displayed Popups", displayedPopupsList);
        }
    }

    private String getTipAnchor(PopupType type) {
        switch (type) {
            case EDIT_RULE:
                return "#tipp_anch_01";
            case PAUSE_RULE:
                return "#tipp_anch_02";
            case RULE_OPERATOR:
                return "#tipp_anch_03";
            case RULE_DRAG_TIP:
                return "#tipp_anch_04";
            default:
                return "";
        }
    }

    private boolean isRuleTip(PopupType type) {
        switch (type) {
            case EDIT_RULE:
            case PAUSE_RULE:
            case RULE_OPERATOR:
            case RULE_DRAG_TIP:
                return true;
            default:
                return false;
        }
    }

    /**
     * The help flag is read when scheduling, not when the delayed call runs, and defaults to true
     * when nothing is stored. The Handler posts to the calling thread's looper, so this must be
     * called on a thread that has one.
     */
    public void schedulePopup(FragmentActivity activity,
                              View anchorView,
                              PopupType type,
                              PopupFactory.PopupOrientation orientation,
                              PopupFactory.PopupGravity gravity,
                              boolean anchored,
                              long delay,
                              PopupListener popupListener,
                              boolean visible) {
        if (preferences.getBoolean("help_inapp_flag_pref_key", true)) {
            new Handler().postDelayed(() -> showPopup(activity, anchorView, orientation, gravity, anchored, (type), popupListener, visible), delay);
        }
    }

    /**
     * Starts from HELP_URL_BASE and appends a page path for HEATING_PROFILE_TEMPERATURES. Rule
     * tips replace the whole URL with RULES_MORE_INFO_URL. The tip anchor is appended last and is
     * empty for non-rule types, so RULE_OPERATOR yields the rules URL followed by #tipp_anch_03.
     */
    public String getHelpUrl(PopupType type) {
        String url = context.getString(R.string.HELP_URL_BASE);
        if (type == PopupType.HEATING_PROFILE_TEMPERATURES) {
            url += "nutzung-und-funktionen-von-smart-home/nutzung-der-smart-home-app-und-der-home-base/anzeige-temperaturen?samChecked=true";
        }
        if (isRuleTip(type)) {
            url = context.getString(R.string.RULES_MORE_INFO_URL);
        }
        return url + getTipAnchor(type);
    }

    /**
     * Every current PopupType value has its own case, so the product-name default is not reached
     * by them.
     */
    public int getMessageResId(PopupType type) {
        switch (type) {
            case HEATING_PROFILE_TEMPERATURES:
                return R.string.heating_profile_temperatures_popup_text;
            case NO_HEATING_CURVE:
                return R.string.empty_heating_trigger_string_tablet;
            case SHUTTER:
                return R.string.shutter_popup_text;
            case EDIT_RULE:
                return R.string.auto_flow_edit_tipp;
            case PAUSE_RULE:
                return R.string.auto_flow_pause_tipp;
            case RULE_OPERATOR:
                return R.string.auto_flow_operator_tipp;
            case RULE_DRAG_TIP:
                return R.string.auto_flow_drag_tipp;
            default:
                return R.string.LOCALIZED_PRODUCT_NAME;
        }
    }

    /**
     * Returns false when nothing has been stored yet; NO_HEATING_CURVE is never stored, so it
     * always reads as not displayed.
     */
    public boolean wasDisplayed(PopupType type) {
        Set<String> displayedPopupsList = preferences.getStringSet("Displayed Popups", null);
        return displayedPopupsList != null && displayedPopupsList.contains(type.toString());
    }

    public enum PopupType {
        HEATING_PROFILE_TEMPERATURES,
        NO_HEATING_CURVE,
        SHUTTER,
        EDIT_RULE,
        PAUSE_RULE,
        RULE_OPERATOR,
        RULE_DRAG_TIP
    }
}
