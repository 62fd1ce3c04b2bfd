/*
 * Converts items of the generic item device type into a ValueExpression. When the item wraps an
 * ItemDevice, the wrapped item's type string decides which feature uid becomes the device id and
 * which string goes into the constant value. Otherwise only the item's uuid and type are set and
 * no constant value is attached.
 */
package app.automation.expression;

import app.command.FeatureQueries;
import app.command.FeatureQuery;
import app.command.Item;
import app.device.item.ItemDevice;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ItemConverter extends ExpressionConverter<automation.rules.DeviceItem, ValueExpression> {

    /**
     * Rewrites a "Name, (digits)" zone string so that the number comes first, turning "Home, (3)"
     * into "3, Home"; strings that do not match are returned unchanged.
     */
    private String formatGpsLocation(String state) {
        String attr = null;
        String value = null;
        Pattern zonePattern = Pattern.compile("^([a-zA-Z]+),(\\s)+(\\([0-9]+\\))$");
        Matcher zoneMatcher = zonePattern.matcher(state);
        if (zoneMatcher.find()) {
            attr = zoneMatcher.group(3);
            value = zoneMatcher.group(1);
            attr = attr.replace("(", "");
            attr = attr.replace(")", "");
        }

        if (attr != null && value != null) {
            state = attr.concat(", ").concat(value);
        }
        return state;
    }

    private String resolveStateValue(final automation.rules.DeviceItem item, final String type) {
        String stateValue = item.getState().getValue();
        // Only gpsTracker items, compared case-insensitively, have their state reformatted.
        if ("gpsTracker".equalsIgnoreCase(type)) {
            stateValue = formatGpsLocation(stateValue);
        }
        return stateValue;
    }

    @Override
    public boolean supports(final automation.rules.DeviceItem item) {
        return DeviceType.ITEM_DEVICE == item.getType();
    }

    @Override
    public ValueExpression convert(final automation.rules.DeviceItem item) {
        ValueExpression expr = new ValueExpression();
        expr.setExpressionType("valueExpression");

        if (item.getDevice() instanceof ItemDevice) {
            Item device = ((ItemDevice) item.getDevice()).getDevice();
            String type = device.getType();
            String stateValue = resolveStateValue(item, type);

            // The lookup uses the possibly reformatted state value and gives null when no feature
            // has that name.
            FeatureQuery feature = FeatureQueries.findByName(stateValue);
            ConstValue value = new ConstValue();
            // doorLock always targets the last-action feature, whatever its state is, and this
            // check is case-sensitive, unlike the gpsTracker check.
            if ("doorLock".equals(type)) {
                expr.setDeviceId(device.getFeatureUid(FeatureQueries.getLastAction()));
                value.setStringValue(stateValue);
            } else if ("doorSensor".equals(type) && (feature != null)) {
                expr.setDeviceId(device.getFeatureUid(feature));
                value.setStringValue(stateValue);
            } else if ("gpsTracker".equalsIgnoreCase(type)) {
                expr.setDeviceId(device.getFeatureUid(FeatureQueries.getZoneEnter()));
                value.setStringValue(stateValue);
            } else {
                if (feature != null) {
                    expr.setDeviceId(device.getFeatureUid(feature));
                } else {
                    expr.setDeviceId(device.getUid());
                }
                // Every type other than the three above compares against "ON", whatever its state
                // is.
                value.setStringValue("ON");
            }

            expr.setConstValue(value);
        } else {
            expr.setDeviceId(item.getUuid());
        }
        expr.setDeviceType(item.getType().getText());

        return expr;
    }
}
