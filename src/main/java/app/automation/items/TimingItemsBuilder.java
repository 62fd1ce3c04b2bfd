/*
 * Builds the timing section of the automation editor, meaning the delay and duration rows and
 * their editors. buildItems passes the automation and flag to HomeStateManager.copyState with a
 * callback that appends a header and timing rows for the rule model it receives. createEditor
 * chooses the delay or duration editor from the secondary flag and item key, and writes the
 * resulting TimedAction back into the rule. A missing timing falls back to 5 * 60 (300) in the
 * matching timer mode.
 */
package app.automation.items;

import android.content.Context;

import analytics.HomeStateManager;

import app.automation2.AutomationItemBuilder;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationRule2;
import app.automation8.AutomationEntryRule;
import app.items.HeaderItem;
import app.items.ListItem;
import app.remote.scene.DeviceListItem;
import app.resources.ResourceIds;

import java.util.ArrayList;
import java.util.List;

import remotecontrol.settings.TimedAction;

public class TimingItemsBuilder extends BaseItemMapper<TimedAction, TimingItemsBuilder.TimingArgs> {

    public static class TimingArgs extends ItemParams {

        public TimingArgs(boolean enabled, boolean secondary, String item, AutomationRule2 source) {
            super(enabled, secondary, item, source);
        }
    }

    private final AutomationItemBuilder builder;
    private final Context context;
    private final HomeStateManager homeStateManager;

    TimingItemsBuilder(AutomationItemBuilder builder, Context context, HomeStateManager homeStateManager) {
        this.builder = builder;
        this.context = context;
        this.homeStateManager = homeStateManager;
    }

    /**
     * When enabled is false the model is cast to AutomationEntryRule, so in that case it must be
     * an entry rule or the cast throws.
     */
    private void addItems(List<ListItem> items, AutomationBaseRule model, boolean enabled) {
        if (enabled) {
            addDelayItems(items, model);
        } else {
            addActionItems(items, (AutomationEntryRule) model);
        }
    }

    /**
     * Adds three rows, a header, a delay row and a duration row, because only entry rules carry a
     * duration.
     */
    private void addActionItems(List<ListItem> items, AutomationEntryRule model) {
        items.add(createHeaderItem());
        items.add(createDelayTiming(model));
        items.add(createDurationTiming(model));
    }

    private void addDelayItems(List<ListItem> items, AutomationBaseRule model) {
        items.add(createHeaderItem());
        items.add(createDelayTiming(model));
    }

    private ListItem createDelayTiming(AutomationBaseRule model) {
        // The fallback action is only shown and is not stored on the model, unlike in
        // createDelayEditor.
        TimedAction action = model.getDelay() != null ? model.getDelay() : new TimedAction(false, 5 * 60, TimedAction.TimerMode.DELAY);
        return builder.build(action);
    }

    private ListItem createDurationTiming(AutomationEntryRule model) {
        TimedAction action = model.getDuration() != null ? model.getDuration() : new TimedAction(false, 5 * 60, TimedAction.TimerMode.DURATION);
        return builder.build(action);
    }

    private ListItem createHeaderItem() {
        String label = context.getString(ResourceIds.automation_timing_header);
        String description = context.getString(ResourceIds.automation_timing_description);
        return new HeaderItem(label, description);
    }

    /**
     * Takes a raw List so the raw list built in buildItems can be passed in without a cast.
     */
    private void addItemsFor(List items, boolean enabled, AutomationBaseRule model) {
        addItems(items, model, enabled);
    }

    DeviceListItem toEditor(TimedAction action) {
        return builder.build(action);
    }

    /**
     * With secondary set, the delay editor for the base rule is always returned. Otherwise a key
     * equal to "automation_duration_id", ignoring case, gives the entry rule's duration editor,
     * and any other key gives its delay editor. For example, secondary false with key
     * "AUTOMATION_DURATION_ID" opens the duration editor.
     */
    public DeviceListItem createEditor(TimingArgs params) {
        boolean secondary = params.isSecondary();
        String item = params.getKey();
        boolean enabled = params.isEnabled();
        AutomationRule2 automation = params.getSource();
        if (!secondary) {
            if ("automation_duration_id".equalsIgnoreCase(item)) {
                return createDurationEditor(enabled, automation.getEntryRule());
            } else {
                return createDelayEditor(enabled, automation.getEntryRule());
            }
        } else {
            return createDelayEditor(enabled, automation.getBaseRule());
        }
    }

    private DeviceListItem createDelayEditor(boolean enabled, AutomationBaseRule baseRule) {
        // An existing delay is reused and changed in place. Either way its enabled flag is
        // overwritten and it is stored on the rule, so opening the editor already changes the
        // rule.
        TimedAction action = baseRule.getDelay() != null ? baseRule.getDelay() : new TimedAction(enabled, 5 * 60, TimedAction.TimerMode.DELAY);
        action.setEnabled(enabled);
        baseRule.setDelay(action);
        return toEditor(action);
    }

    private DeviceListItem createDurationEditor(boolean enabled, AutomationEntryRule model) {
        // The fallback is built disabled, but the next line overwrites that with the caller's
        // flag.
        TimedAction action = model.getDuration() != null ? model.getDuration() : new TimedAction(false, 5 * 60, TimedAction.TimerMode.DURATION);
        action.setEnabled(enabled);
        model.setDuration(action);
        return toEditor(action);
    }

    public List<ListItem> buildItems(AutomationRule2 automation, boolean enabled) {
        List items = new ArrayList();
        // The list is returned with whatever the callback has appended by the time copyState
        // returns.
        homeStateManager.copyState(enabled, automation, model -> addItemsFor(items, enabled, model));
        return items;
    }

}
