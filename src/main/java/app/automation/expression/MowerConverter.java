/*
 * Turns a garden mower item into a MowerExpression built from the item's uuid, the fixed mower
 * type text and its upper-cased state.
 */
package app.automation.expression;

import de.meldalio.networking.beans.MowerExpression;
import de.meldalio.networking.beans.MowerState;
import de.meldalio.networking.enums.DeviceType;

import java.util.Locale;

public class MowerConverter extends ExpressionConverter<automation.rules.DeviceItem, MowerExpression> {

    MowerConverter() {}

    @Override
    public boolean supports(final automation.rules.DeviceItem item) {
        return DeviceType.GARDEN_MOWER == item.getType();
    }

    @Override
    public MowerExpression convert(final automation.rules.DeviceItem item) {
        // Upper-casing with the root locale gives the same result, for example "mowing" to
        // "MOWING", on any device locale; a null state value throws NullPointerException.
        return new MowerExpression(item.getUuid(), DeviceType.GARDEN_MOWER.getText(), new MowerState(item.getState().getValue().toUpperCase(Locale.ROOT)));
    }
}
