package de.meldalio.smarthomeb2c.commons.view;

import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.meldalio.smarthome.android.data.rules.CachedRule;
import de.meldalio.smarthomeb2c.commons.ui.listener.RuleSwitchListener;
import de.meldalio.smarthomeb2c.commons.util.EventIdMappings;
import de.meldalio.uikit.InfoView;
import de.meldalio.uikit.ToggleBar;

import java.util.Map;

public class DefaultRuleView extends LinearLayout {

    private ToggleBar toggleBar;
    private CachedRule rule;

    /**
     * Built from code only. There is no (Context, AttributeSet) constructor, so it cannot be
     * inflated from XML. rule must be non-null, because initView reads it at once.
     */
    public DefaultRuleView(Context context, CachedRule rule) {
        super(context);
        initView(context, rule);
    }

    private void initView(Context context, CachedRule rule) {
        this.rule = rule;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.view_default_rule, this, true);

        InfoView infoView = (InfoView) view.findViewById(ResourceIds.rule_info_view);
        toggleBar = (ToggleBar) view
                .findViewById(ResourceIds.rule_toggle_bar);

        toggleBar.setChecked(rule.isActive());

        // Set event title based on the static text mapping
        Map<String, Integer> ruleMapping = EventIdMappings.eventIds;
        // An id missing from the mapping gets the literal title "No Id" instead of a resource.
        if (ruleMapping.get(rule.getRuleId()) != null) {
            toggleBar.setTitleText(getContext().getString(ruleMapping.get(rule.getRuleId())));
        } else {
            toggleBar.setTitleText("No Id");
        }

        // Set event info text based on the static text mapping
        Map<String, Integer> legacyMapping = EventIdMappings.legacyEventIds;
        if (legacyMapping.get(rule.getRuleId()) != null) {
            // Comparing an Integer with an int unboxes it, so == compares values here. Only the
            // formatted entry takes an argument, which comes from rule_info_format_arg.
            if (legacyMapping.get(rule.getRuleId()) == ResourceIds2.rule_info_formatted) {
                infoView.setText(
                        context.getString(legacyMapping.get(rule.getRuleId()), context.getString(ResourceIds2.rule_info_format_arg)));
            } else { // Use other key if any other rule id is present
                infoView.setText(legacyMapping.get(rule.getRuleId()));
            }
        } else {
            infoView.setText("No Id");
        }
    }

    /**
     * Get rule id from the cached rule that belongs to the view
     */
    public String getRuleId() {
        if (rule != null) {
            return rule.getRuleId();
        } else {
            return null;
        }
    }

    /**
     * Refresh the rule status for the specific rule
     *
     * @param rule which is passed
     */
    public void refreshRuleStatus(CachedRule rule) {
        // Only the toggle state is refreshed. The stored rule and the texts stay as they were
        // built.
        if (rule != null) {
            toggleBar.setChecked(rule.isActive());
        }
    }

    /**
     * Set the rule switch listener which gets called on change of the switch
     */
    public void setRuleSwitchListener(RuleSwitchListener ruleSwitchListener) {
        // The listener is captured as given. If it is null, toggling the bar throws.
        toggleBar.setToggleBarListener((bar, isChecked) -> {
            ruleSwitchListener.onSwitchChanged(isChecked);
        });
    }
}
