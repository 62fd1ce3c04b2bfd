/*
 * Builds the one list entry for a rule's home-state condition: a DeviceItem with fixed id, list
 * tag and type, holding a ScaleConfig whose icon and text show at home or away. createHomeItemAt
 * picks primary, secondary or tertiary wording by position, while createHomeItem always uses the
 * primary wording.
 */
package trigger.mapping;

import app.chart.scale.ScaleConfig;
import app.items.DeviceItem;
import app.resources.DrawableIds;
import app.resources.HomeStrings;
import automation.rules.StateValue;

public class HomeStateMapper2 {
    private HomeStrings strings;

    public HomeStateMapper2(HomeStrings stringList) {
        strings = stringList;
    }

    public DeviceItem createHomeItem(StateValue stateValue) {
        DeviceItem target = new DeviceItem("home_state_id", "time_and_status", strings.getHomeStateTitle(), "home_state_type");

        ScaleConfig stateItem;

        // Only the exact value home_state_at_home selects the at-home icon and text; any other
        // value, null included, is shown as away.
        if ("home_state_at_home".equals(stateValue.getValue())) {
            stateItem = new ScaleConfig(DrawableIds.iconAtHome,
                    strings.getAtHomeText(),
                    "home_state_at_home",
                    stateValue.isEnabled());
        } else {
            stateItem = new ScaleConfig(DrawableIds.iconAway,
                    strings.getAwayText(), "home_state_away", stateValue.isEnabled());
        }

        // The label reuses the item's fixed id, the same key TriggerItemMapper looks up in a
        // rule's tags to set the item's position.
        stateItem.setLabel("home_state_id");
        target.setState(stateItem);
        // The item's active flag mirrors the state's enabled flag, which the ScaleConfig also
        // received.
        target.setActive(stateValue.isEnabled());

        return target;
    }

    public DeviceItem createHomeItemAt(StateValue stateValue, int pos) {
        DeviceItem target = new DeviceItem("home_state_id", "time_and_status", strings.getHomeStateTitle(), "home_state_type");
        String enabledText = strings.getAtHomeText();
        String disabledText = strings.getAwayText();

        // Position 1 swaps in the secondary texts and 2 the tertiary ones; 0 or any other value
        // keeps the primary texts set just above.
        switch (pos) {

            case 1:
                enabledText = strings.getAtHomeSecondaryText();
                disabledText = strings.getAwaySecondaryText();
                break;


            case 2:
                enabledText = strings.getAtHomeTertiaryText();
                disabledText = strings.getAwayTertiaryText();

                break;
        }
        ScaleConfig stateItem;

        if ("home_state_at_home".equals(stateValue.getValue())) {
            stateItem = new ScaleConfig(DrawableIds.iconAtHome,
                    enabledText,
                    "home_state_at_home",
                    stateValue.isEnabled());
        } else {
            stateItem = new ScaleConfig(DrawableIds.iconAway,
                    disabledText, "home_state_away", stateValue.isEnabled());
        }

        stateItem.setLabel("home_state_id");
        target.setState(stateItem);
        target.setActive(stateValue.isEnabled());
        return target;
    }
}
