/*
 * Converts any StatefulDeviceItem into a ProgrammableDeviceExpression that carries the item's id
 * and type and a running flag.
 */
package app.automation.expression;

import de.meldalio.smarthomeb2c.networking.client.beans.ProgrammableDeviceExpression;

public final class ProgrammableDeviceConverter extends ExpressionConverter<automation.rules.DeviceItem, ProgrammableDeviceExpression> {

    ProgrammableDeviceConverter() {}

    @Override
    public boolean supports(final automation.rules.DeviceItem item) {
        // The choice is made by item class, not by device type.
        return (item instanceof automation.rules.StatefulDeviceItem);
    }

    @Override
    public ProgrammableDeviceExpression convert(final automation.rules.DeviceItem item) {
        final ProgrammableDeviceExpression expr = new ProgrammableDeviceExpression();
        expr.setDeviceId(item.getUuid());
        expr.setDeviceType(item.getType().getText());
        // Running is always false, and the item's state is not read.
        expr.setRunning(Boolean.FALSE);
        return expr;
    }
}
