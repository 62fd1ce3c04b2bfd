/*
 * Converts an item carrying a GeofenceState into a GeofenceExpression. The expression holds the
 * item's id and type, uses the geofence id as its name, and takes an operation parsed from the
 * state value.
 */
package app.automation.expression;

import de.meldalio.smarthomeb2c.networking.client.beans.GeofenceExpression;

public final class GeofenceConverter extends ExpressionConverter<automation.rules.DeviceItem, GeofenceExpression> {

    GeofenceConverter() {}

    @Override
    public boolean supports(final automation.rules.DeviceItem item) {
        // The choice is made by state class rather than device type, so any device item with a
        // geofence state qualifies.
        return item.getState() instanceof de.meldalio.smarthome.android.data.automations.triggers.GeofenceState;
    }

    @Override
    public GeofenceExpression convert(final automation.rules.DeviceItem item) {
        // The cast holds only for items that supports accepted; any other state throws
        // ClassCastException.
        de.meldalio.smarthome.android.data.automations.triggers.GeofenceState state = (de.meldalio.smarthome.android.data.automations.triggers.GeofenceState) item.getState();

        GeofenceExpression expression = new GeofenceExpression();
        expression.setDeviceId(item.getUuid());
        expression.setDeviceType(item.getType().getText());
        expression.setName(state.getGeofenceId());
        // Throws IllegalArgumentException when the upper-cased value names no operation; uses the
        // root locale.
        expression.setOperation(GeofenceExpression.OperationEnum.valueOf(state.getValue().toUpperCase(java.util.Locale.ROOT)));

        return expression;
    }
}
