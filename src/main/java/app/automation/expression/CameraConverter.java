/*
 * Maps a camera device item to a CameraExpression that carries the device id, the fixed CAMERA
 * type text and a camera state derived from the item's state string.
 */
package app.automation.expression;

import de.meldalio.networking.beans.CameraExpression;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

public final class CameraConverter extends ExpressionConverter<automation.rules.DeviceItem, CameraExpression> {

    /**
     * The constructor is package-private, so outside code obtains instances through
     * CameraConverterFactory.
     */
    CameraConverter() {}

    @Override
    public boolean supports(final automation.rules.DeviceItem item) {
        return DeviceType.CAMERA == item.getType();
    }

    @Override
    public CameraExpression convert(final automation.rules.DeviceItem item) {
        final CameraExpression expression = new CameraExpression();
        expression.setCameraState(toCameraValue(item.getState().getValue()));
        expression.setDeviceId(item.getUuid());
        expression.setDeviceType(DeviceType.CAMERA.getText());
        return expression;
    }

    /**
     * Example: "on" gives ON, "recording" gives RECORD, and any other string, such as "off" or
     * "ON", gives OFF because matching is case-sensitive; a null string makes the switch throw
     * NullPointerException.
     */
    private ConstValue.CameraValueEnum toCameraValue(final String state) {
        switch (state) {
            case "on":
                return ConstValue.CameraValueEnum.ON;
            case "recording":
                return ConstValue.CameraValueEnum.RECORD;
            default:
                return ConstValue.CameraValueEnum.OFF;
        }
    }
}
