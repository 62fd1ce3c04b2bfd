/*
 * Maps a mower state to the icon and text resources shown for it. A fixed table built once holds
 * six states; any other state, null included, falls back to the ERROR style, and a device is
 * resolved by its current state.
 */
package app.status2;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import garden.device.MowerDevice;
import garden.device.MowerDevice.MowerState;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StatusStyles {

    /**
     * Several states share icons: CHARGING and WARNING_CHARGING use the charging icon, and MOWING
     * and SEARCH_BASE the moving one, but each state has its own text.
     */
    private static final Map<MowerDevice.MowerState, StatusStyle> STYLES;
    static {
        final Map<MowerDevice.MowerState, StatusStyle> s = new HashMap<>();
        s.put(MowerDevice.MowerState.READY, new StatusStyle(DrawableIds.ic_status_ready, ResourceIds2.status_ready));
        s.put(MowerDevice.MowerState.CHARGING, new StatusStyle(DrawableIds.ic_status_charging, ResourceIds2.status_charging));
        s.put(MowerDevice.MowerState.MOWING, new StatusStyle(DrawableIds.ic_status_moving, ResourceIds2.status_mowing));
        s.put(MowerDevice.MowerState.WARNING_CHARGING, new StatusStyle(DrawableIds.ic_status_charging, ResourceIds2.status_warning_charging));
        s.put(MowerDevice.MowerState.SEARCH_BASE, new StatusStyle(DrawableIds.ic_status_moving, ResourceIds2.status_search_base));
        s.put(MowerDevice.MowerState.ERROR, new StatusStyle(DrawableIds.ic_status_error, ResourceIds2.status_error));
        // Wrapped as unmodifiable once filled, so the table cannot change after class
        // initialisation.
        STYLES = Collections.unmodifiableMap(s);
    }

    /**
     * Pairs one icon resource id with one text resource id.
     */
    private static class StatusStyle {

        private final int iconRes;

        private final int textRes;

        public StatusStyle(final int iconRes, final int textRes) {

            this.iconRes = iconRes;
            this.textRes = textRes;

        }

        public int getIconRes() {

            return iconRes;

        }

        public int getTextRes() {

            return textRes;

        }

    }

    private StatusStyle styleFor(final MowerState state) {

        // HashMap.get returns null for unmapped states and for a null key, and both cases take the
        // ERROR entry.
        final StatusStyle style = STYLES.get(state);

        // states without an own style are shown as errors
        return style == null ? STYLES.get(MowerState.ERROR) : style;

    }

    private StatusStyle styleFor(final MowerDevice mowerDevice) {

        return this.styleFor(mowerDevice.getState());

    }

    public int getIconRes(final MowerState status) {

        return this.styleFor(status).getIconRes();

    }

    public int getIconRes(final MowerDevice mowerDevice) {

        return this.styleFor(mowerDevice).getIconRes();

    }

    public int getTextRes(final MowerDevice mowerDevice) {

        return this.styleFor(mowerDevice).getTextRes();

    }

}
