/*
 * Converts programmable-device trigger expressions, which carry a device id, a device type and a
 * running flag, between the ProgrammableDeviceExpression bean and a map or JSONObject.
 * shouldBuildExpression picks this mapper by tag or by bean class.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.ProgrammableDeviceExpression;

import java.util.Map;

import org.json.JSONObject;

public class ProgrammableDTOExpressionMapper extends AbstractDTOExpressionMapper<ProgrammableDeviceExpression> {

    private static final String PROGRAMMABLE_DEVICE_EXPRESSION = "programmableDeviceExpression";
    private static final String RUNNING = "running";
    public ProgrammableDTOExpressionMapper() { }

    @Override
    public void mapDTOFromExpression(Map<String, Object> target, Expression expression) {
        // The cast relies on the caller having matched shouldBuildExpression(Expression) first.
        ProgrammableDeviceExpression programmableDeviceExpression =
                (ProgrammableDeviceExpression) expression;

        target.put("expressionType", PROGRAMMABLE_DEVICE_EXPRESSION);
        target.put("deviceId", programmableDeviceExpression.getDeviceId());
        target.put("deviceType", programmableDeviceExpression.getDeviceType());

        // running is put without a check, so unlike the optional keys in the sibling mappers, this
        // key is always present in the written map.
        target.put(RUNNING, programmableDeviceExpression.getRunning());
    }

    @Override
    public boolean shouldBuildExpression(String expressionType) {
        return PROGRAMMABLE_DEVICE_EXPRESSION.equals(expressionType);
    }


    @Override
    public boolean shouldBuildExpression(Expression expression) {
        return expression instanceof ProgrammableDeviceExpression;
    }

    @Override
    public ProgrammableDeviceExpression mapExpressionFromDTO(JSONObject json) {

        ProgrammableDeviceExpression programmableDeviceExpression = new ProgrammableDeviceExpression();

        programmableDeviceExpression.setExpressionType(PROGRAMMABLE_DEVICE_EXPRESSION);

        if (this.parser.isJsonValid(json, "deviceId", this.parser::isString)) {
            programmableDeviceExpression.setDeviceId(json.getString("deviceId"));
        }
        if (this.parser.isJsonValid(json, "deviceType", this.parser::isString)) {
            programmableDeviceExpression.setDeviceType(json.getString("deviceType"));
        }
        // A missing running key, or one that is not a boolean, leaves the field as the new bean
        // holds it.
        if (this.parser.isJsonValid(json, RUNNING, this.parser::isBoolean)) {
            programmableDeviceExpression.setRunning(json.getBoolean(RUNNING));
        }

        return programmableDeviceExpression;
    }
}
