/*
 * Base for per-device-type mappers: supports tells whether a mapper handles a device type, and
 * apply writes values from the expression into the given state.
 */
package app.automation7;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

public abstract class DeviceStateMapper {
    abstract boolean supports(DeviceType deviceType);

    abstract void apply(State state, ValueExpression temptativeExpression);
}
