/*
 * Maps geofence expressions. Writing always puts the type tag, deviceId, operation and name, and
 * adds deviceType only when non-null. Reading copies each string key that is present. The
 * operation is upper-cased before the enum lookup, and the name can come from either of two keys.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.GeofenceExpression;

import java.util.Map;

import org.json.JSONObject;

public final class GeofenceDTOExpressionMapper extends AbstractDTOExpressionMapper<GeofenceExpression> {

    private static final String     GEOFENCE            = "geofence";
    private static final String     GEOFENCE_EXPRESSION = "geofenceExpression";
    private static final String     GEOFENCE_NAME       = "name";
    private static final String     GEOFENCE_OPERATION  = "operation";

    @Override
    public void mapDTOFromExpression(final Map<String, Object> bodyParameters, final Expression expression) {
        final GeofenceExpression geofenceExpression = (GeofenceExpression) expression;
        bodyParameters.put(EXPRESSION_TYPE, GEOFENCE_EXPRESSION);
        // deviceId is put even when null, giving a key with a null value, while a null deviceType
        // leaves its key absent.
        bodyParameters.put(DEVICE_ID, geofenceExpression.getDeviceId());
        if (geofenceExpression.getDeviceType() != null) {
            bodyParameters.put(DEVICE_TYPE, geofenceExpression.getDeviceType());
        }
        // The operation enum is stored as an object; the reader expects a string and upper-cases
        // it before calling fromValue.
        bodyParameters.put(GEOFENCE_OPERATION, geofenceExpression.getOperation());
        bodyParameters.put(GEOFENCE_NAME, geofenceExpression.getName());
    }

    @Override
    public boolean shouldBuildExpression(final String expressionType) {
        return GEOFENCE_EXPRESSION.equals(expressionType);
    }

    @Override
    public GeofenceExpression mapExpressionFromDTO(final JSONObject values) {
        final GeofenceExpression result = new GeofenceExpression();
        result.setExpressionType(GEOFENCE_EXPRESSION);

        if (parser.isJsonValid(values, DEVICE_ID, parser::isString)) {
            result.setDeviceId(values.getString(DEVICE_ID));
        }
        if (parser.isJsonValid(values, DEVICE_TYPE, parser::isString)) {
            result.setDeviceType(values.getString(DEVICE_TYPE));
        }
        if (parser.isJsonValid(values, GEOFENCE_OPERATION, parser::isString)) {
            // Upper-casing lets a value sent in lower case resolve to the same constant as its
            // upper-case form.
            result.setOperation(GeofenceExpression.OperationEnum.fromValue(values.getString(GEOFENCE_OPERATION).toUpperCase()));
        }
        if (parser.isJsonValid(values, GEOFENCE_NAME, parser::isString)) {
            result.setName(values.getString(GEOFENCE_NAME));
        }
        // Both name and geofence feed setName, and geofence runs last. So name a with geofence b
        // yields the name b, while writing only ever produces the name key.
        if (parser.isJsonValid(values, GEOFENCE, parser::isString)) {
            result.setName(values.getString(GEOFENCE));
        }

        return result;
    }

    @Override
    public boolean shouldBuildExpression(Expression expressionType) {
        return (expressionType instanceof GeofenceExpression);
    }

}
