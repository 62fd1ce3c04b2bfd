/*
 * Builds a scene row from a presence state, taking its icon from the state's home id and, through
 * buildWithState, adjusting the label to the given state.
 */
package app.automation2;

import app.presence.state.PresenceState;
import app.remote.scene.DeviceListItem;
import app.resources.StringResources;

import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;

public class SceneItemBuilder {
    private DeviceUiHelper idMapper;
    private StringResources strings;
    private String type = "type_scene";

    public SceneItemBuilder(DeviceUiHelper idMapper, StringResources strings) {
        this.idMapper = idMapper;
        this.strings = strings;
    }

    public DeviceListItem build(PresenceState presenceState) {
        // The Integer is unboxed below, so findIconResource must not return null here, or build
        // throws a NullPointerException.
        Integer icon = this.idMapper.findIconResource(presenceState.getHomeId());
        return new DeviceListItem(presenceState.getName(), presenceState.getId(), "automation_scene_id", icon.intValue(), this.strings.getNextLabel(), this.type);
    }

    public DeviceListItem buildWithState(PresenceState presence, String label) {
        DeviceListItem item = build(presence);
        // Only the label OFF, in any letter case, swaps the label for the add text; any other
        // label leaves the built item unchanged.
        if (label.equalsIgnoreCase("OFF")) {
            item.setLabel(this.strings.getAddLabel());
        }
        return item;
    }
}
