/*
 * Decides when in-app help tooltips are shown and remembers which topics the user has seen.
 * scheduleShow checks a preference flag and posts a delayed showPopup. showPopup hands the tooltip
 * to TooltipPopup, records the topic in the "Displayed Popups" string set, and clears the flag
 * once enough topics are recorded. isShowing blocks overlapping tooltips and is reset by
 * TooltipPopup when its window is dismissed.
 */
package ui.helppopup;

import app.listeners2.PopupListener;
import app.resources.ResourceIds2;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import java.util.HashSet;
import java.util.Set;

public class HelpPopupController {

	public enum HelpTopic {
		HEATING_PROFILE_TEMPERATURES,
		NO_HEATING_CURVE,
		SHUTTER,
		EDIT_RULE,
		PAUSE_RULE,
		RULE_OPERATOR,
		RULE_DRAG_TIP
	}

	private TooltipPopup tooltip;
	private Context context;

	private PreferencesProvider preferences;
	/**
	 * Set here before a tooltip is shown and cleared by TooltipPopup's dismiss handling; while it
	 * is true, further showPopup calls do nothing.
	 */
	public boolean isShowing;

	HelpPopupController(Context context, PreferencesProvider preferences, TooltipPopup tooltip) {
		this.context = context;
		this.preferences = preferences;
		this.tooltip = tooltip;
	}

	/**
	 * Only the four rule topics get a fragment anchor; other topics get an empty suffix.
	 */
	private String getHelpAnchor(HelpTopic topic) {
		switch (topic) {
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

	private boolean isRuleTopic(HelpTopic topic) {
		switch (topic) {
			case EDIT_RULE:
			case PAUSE_RULE:
			case RULE_OPERATOR:
			case RULE_DRAG_TIP:
				return true;
			default:
				return false;
		}
	}

	private void showPopup(FragmentActivity activity, View anchor, TooltipPopup.Placement placement,
						   TooltipPopup.Alignment alignment, boolean showAnchor,
						   HelpTopic topic, PopupListener listener, boolean wrapContent) {
		// A null activity returns early before isShowing is set, so the flag is not left set.
		if (!isShowing) {
			if (activity == null) return;
			isShowing = true;
			TooltipPopup.TooltipParams params = new TooltipPopup.TooltipParams(activity, anchor,
					placement, alignment, showAnchor, topic);
			tooltip.show(params, topic, listener, wrapContent);
		} else {
			return;
		}

		// A missing set starts empty, so the first recorded topic creates it.
		Set<String> displayedPopups = preferences.getStringSet("Displayed Popups", null);
		if (displayedPopups == null) {
			displayedPopups = new HashSet<>();
		}

		// NO_HEATING_CURVE is never recorded, so the set is complete when it holds one fewer
		// entry than there are topics.
		if (displayedPopups.size() == HelpTopic.values().length - 1) {
			// all popups were shown, disable the in-app help
			preferences.putBoolean("help_inapp_flag_pref_key", false);
		}

		// Adding a topic that is already present leaves the set size unchanged, since it is a set.
		if (topic != HelpTopic.NO_HEATING_CURVE) {
			displayedPopups.add(topic.toString());
			preferences.putStringSet("Displayed Popups", displayedPopups);
		}
	}

	public void scheduleShow(final FragmentActivity activity, final View anchor, final HelpTopic topic, final TooltipPopup.Placement placement, final TooltipPopup.Alignment alignment, final boolean showAnchor, final long delay, final PopupListener listener, final boolean wrapContent) {
		boolean showPopup = preferences.getBoolean("help_inapp_flag_pref_key", true);
		if (showPopup) {
			// new Handler() binds to the calling thread's Looper, so this must be called on a
			// thread that has one. The delay is in milliseconds.
			new Handler().postDelayed(() -> showPopup(activity, anchor, placement, alignment, showAnchor, topic, listener, wrapContent), delay);
		}
	}

	public String getHelpUrl(HelpTopic topic) {
		String baseUrl = context.getString(ResourceIds2.helpBaseUrl);
		// For example, HEATING_PROFILE_TEMPERATURES gets the base URL plus its page path and no
		// anchor, while EDIT_RULE gets the rule base URL plus "#tipp_anch_01".
		String helpUrl = (topic == HelpTopic.HEATING_PROFILE_TEMPERATURES ? baseUrl + "nutzung-und-funktionen-von-smart-home/nutzung-der-smart-home-app-und-der-home-base/anzeige-temperaturen?samChecked=true" : baseUrl);
		helpUrl = (isRuleTopic(topic) ? context.getString(ResourceIds2.ruleHelpBaseUrl) : helpUrl) + getHelpAnchor(topic);
		return helpUrl;
	}

	public int getTitleRes(HelpTopic topic) {
		// Starts from the default title, which is returned for any topic without a case below.
		int titleRes = ResourceIds2.helpTitleDefault;
		switch (topic) {
			case HEATING_PROFILE_TEMPERATURES:
				titleRes = ResourceIds2.helpTitleHeatingProfileTemperatures;
				break;
			case NO_HEATING_CURVE:
				titleRes = ResourceIds2.helpTitleNoHeatingCurve;
				break;
			case SHUTTER:
				titleRes = ResourceIds2.helpTitleShutter;
				break;
			case EDIT_RULE:
				titleRes = ResourceIds2.helpTitleEditRule;
				break;
			case PAUSE_RULE:
				titleRes = ResourceIds2.helpTitlePauseRule;
				break;
			case RULE_OPERATOR:
				titleRes = ResourceIds2.helpTitleRuleOperator;
				break;
			case RULE_DRAG_TIP:
				titleRes = ResourceIds2.helpTitleRuleDragTip;
				break;
		}
		return titleRes;
	}

	public boolean wasDisplayed(HelpTopic topic) {
		// Returns false when the set has never been stored.
		Set<String> displayedPopups = preferences.getStringSet("Displayed Popups", null);
		return (displayedPopups != null && displayedPopups.contains(topic.toString()));
	}
}
