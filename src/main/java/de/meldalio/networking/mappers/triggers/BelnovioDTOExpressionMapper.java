/*
 * Converts robot-vacuum trigger expressions between the BelnovioExpression bean and their wire
 * form. mapDTOFromExpression fills a map supplied by the caller, and mapExpressionFromDTO builds a
 * new bean from a JSONObject. The two shouldBuildExpression overloads let a caller pick this
 * mapper either by type tag or by bean class. Both directions share the key constants below, so a
 * key renamed for writing must match the key used for reading.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.networking.beans.BelnovioExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;

import java.util.Map;

import org.json.JSONObject;

/**
 * Maps robot vacuum expressions, tagged "belnovioExpression". The boolean flags are written only in
 * their non-default state.
 */
public final class BelnovioDTOExpressionMapper extends AbstractDTOExpressionMapper<BelnovioExpression> {

    private static final String BELNOVIO_EXPRESSION = "belnovioExpression";

    private static final String STATE = "state";

    private static final String LIFTED = "lifted";

    private static final String DOCKING_STATION_NOT_FOUND = "dockingStationNotFound";

    private static final String DUST_BOX_FULL = "dustBoxFull";

    private static final String STUCK = "stuck";

    private static final String DUST_BOX_INSERTED = "dustBoxInserted";

    public BelnovioDTOExpressionMapper() {}

    @Override
    public void mapDTOFromExpression(Map<String, Object> target, Expression expression) {
        // The cast relies on the caller having matched shouldBuildExpression(Expression) first;
        // any other Expression subtype fails here with a ClassCastException.
        BelnovioExpression belnovioExpression = (BelnovioExpression) expression;

        // The tag, device id and device type are put without a null check, so these three keys are
        // present whatever the bean holds.
        target.put("expressionType", BELNOVIO_EXPRESSION);
        target.put("deviceId", belnovioExpression.getDeviceId());
        target.put("deviceType", belnovioExpression.getDeviceType());

        if (belnovioExpression.getState() != null) {
            target.put(STATE, belnovioExpression.getState());
        }
        // For example, with lifted and stuck true and dustBoxInserted true, the map receives
        // lifted=true and stuck=true and no dustBoxInserted key. The dustBoxInserted check further
        // down is inverted, so only a false value is written.
        if (belnovioExpression.isLifted()) {
            target.put(LIFTED, belnovioExpression.isLifted());
        }
        if (belnovioExpression.isDustBoxFull()) {
            target.put(DUST_BOX_FULL, belnovioExpression.isDustBoxFull());
        }
        if (belnovioExpression.isDockingStationNotFound()) {
            target.put(DOCKING_STATION_NOT_FOUND, belnovioExpression.isDockingStationNotFound());
        }
        if (belnovioExpression.isStuck()) {
            target.put(STUCK, belnovioExpression.isStuck());
        }
        if (!belnovioExpression.isDustBoxInserted()) {
            target.put(DUST_BOX_INSERTED, belnovioExpression.isDustBoxInserted());
        }
    }

    @Override
    public boolean shouldBuildExpression(String expressionType) {
        return BELNOVIO_EXPRESSION.equals(expressionType);
    }

    @Override
    public boolean shouldBuildExpression(Expression expression) {
        return expression instanceof BelnovioExpression;
    }

    @Override
    public BelnovioExpression mapExpressionFromDTO(JSONObject json) {
        BelnovioExpression belnovioExpression = new BelnovioExpression();

        belnovioExpression.setExpressionType(BELNOVIO_EXPRESSION);

        // Each key is copied only when parser.isJsonValid accepts it with the given type check. A
        // missing or mistyped key leaves that field as the new bean starts, so flags skipped when
        // writing come back as the bean's own initial values.
        if (parser.isJsonValid(json, "deviceId", parser::isString)) {
            belnovioExpression.setDeviceId(json.getString("deviceId"));
        }
        if (parser.isJsonValid(json, "deviceType", parser::isString)) {
            belnovioExpression.setDeviceType(json.getString("deviceType"));
        }
        if (parser.isJsonValid(json, STATE, parser::isString)) {
            belnovioExpression.setState(json.getString(STATE));
        }
        if (parser.isJsonValid(json, LIFTED, parser::isBoolean)) {
            belnovioExpression.setLifted(json.getBoolean(LIFTED));
        }
        if (parser.isJsonValid(json, DOCKING_STATION_NOT_FOUND, parser::isBoolean)) {
            belnovioExpression.setDockingStationNotFound(json.getBoolean(DOCKING_STATION_NOT_FOUND));
        }
        if (parser.isJsonValid(json, DUST_BOX_FULL, parser::isBoolean)) {
            belnovioExpression.setDustBoxFull(json.getBoolean(DUST_BOX_FULL));
        }
        if (parser.isJsonValid(json, STUCK, parser::isBoolean)) {
            belnovioExpression.setStuck(json.getBoolean(STUCK));
        }
        if (parser.isJsonValid(json, DUST_BOX_INSERTED, parser::isBoolean)) {
            belnovioExpression.setDustBoxInserted(json.getBoolean(DUST_BOX_INSERTED));
        }

        return belnovioExpression;
    }
}
