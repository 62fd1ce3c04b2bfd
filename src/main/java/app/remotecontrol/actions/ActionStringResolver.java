/*
 * Maps irrigation action types to string resource ids and builds the display text for an action
 * state. The table is filled once when the class loads and is only read afterwards.
 */
package app.remotecontrol.actions;

import resources.StringIds;

import android.content.Context;

import garden.device.ActionState;
import garden.device.IrrigationDevice.ActionType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionStringResolver {

    /**
     * Holds five entries. Any type not listed gets null from getStringResId.
     */
    private final static Map<ActionType, Integer> stringResIds = new ConcurrentHashMap<>();

    static {
        stringResIds.put(ActionType.START, StringIds.ACTION_START);
        stringResIds.put(ActionType.START_DEFAULT, StringIds.ACTION_START_DEFAULT);
        stringResIds.put(ActionType.STOP, StringIds.ACTION_STOP);
        stringResIds.put(ActionType.PAUSE, StringIds.ACTION_PAUSE);
        stringResIds.put(ActionType.RESUME, StringIds.ACTION_RESUME);
    }

    public static Integer getStringResId(ActionType actionType) {
        return stringResIds.get(actionType);
    }

    public static String describeAction(ActionState state, Context context) {

        // state must be non-null, because its type is read at once.
        Integer stringResId = getStringResId(state.getType());

        String name = null;

        if (stringResId != null) {

            // Only START carries a duration. Its payload is formatted into the duration string and
            // appended after a space, giving the start text followed by the formatted duration.
            // Other mapped types give their plain text, and unmapped types give null.
            if (state.getType() == ActionType.START) {

                name = context.getString(stringResId) + " " + context.getString(StringIds.ACTION_START_WITH_DURATION, state.getPayload());

            } else {
                name = context.getString(stringResId);
            }

        }

        return name;
    }
}
