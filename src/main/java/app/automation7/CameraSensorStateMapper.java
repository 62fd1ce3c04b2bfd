/*
 * Fills a trigger state for camera-sensor devices from a value expression, taking the event token
 * from the "camera_sensor" action definition.
 */
package app.automation7;

import app.automation.items.ItemResolver;
import app.devicemodel.action.ActionDefinition;
import app.devicemodel.action.SimpleAction;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public final class CameraSensorStateMapper extends DeviceStateMapper {
    private final ItemResolver localizer;

    CameraSensorStateMapper(ItemResolver localizer) {
        this.localizer = localizer;
    }

    /**
     * A value containing "|" lists several events and is looked up under "multiple_events"; for
     * example "a|b" maps to that key, while a single event is looked up as it stands.
     */
    private String localizedEvent(String value, SimpleAction action) {
        String event = value.contains("|") ? "multiple_events" : value;
        return action.getEventTokenFor(event);
    }

    @Override
    boolean supports(DeviceType deviceType) {
        return DeviceType.CAMERA_SENSOR == deviceType;
    }

    @Override
    void apply(State state, ValueExpression temptativeExpression) {
        ActionDefinition action = localizer.resolve("camera_sensor");
        String stringValue = temptativeExpression.getConstValue().getStringValue();
        // The resolved definition must be a SimpleAction for this cast to succeed.
        String event = localizedEvent(stringValue, (SimpleAction) action);
        // The raw string becomes the state value, not the collapsed key.
        state.setValue(stringValue);
        state.setEventToken(event);
    }
}
