/*
 * Converts media-player trigger expressions between the PlayerExpression bean and a map or
 * JSONObject. Writing puts the type tag and device fields, the control state as its enum's string
 * value, and each volume bound as a nested map built by the inherited constValueMapper. Reading
 * reverses each step: it turns strings back into enums with fromValue and nested objects into
 * ConstValue beans. The shouldBuildExpression overloads select this mapper by tag or by bean
 * class.
 */
package de.meldalio.networking.mappers.triggers;

import de.meldalio.networking.beans.PlayerExpression;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.Expression;
import de.meldalio.smarthomeb2c.networking.client.beans.PlayerValue;
import de.meldalio.smarthomeb2c.networking.client.beans.ValueExpression;

import java.util.Map;

import org.json.JSONObject;

public class PlayerDTOExpressionMapper extends AbstractDTOExpressionConstMapper<PlayerExpression> {

    private static final String LOWER_VOLUME = "lowerVolume";
    private static final String CONTROL = "control";
    private static final String PLAYER_EXPRESSION = "playerExpression";
    private static final String UPPER_VOLUME = "upperVolume";
    private static final String VOLUME = "volume";
    private static final String SOUND = "sound";

    @Override
    ConstValue mapConstValueFromDTO(JSONObject json) {
        return constValueMapper.toConstValue(json);
    }

    @Override
    Map<String, Object> mapDTOFromConstValue(ConstValue expression) {
        return constValueMapper.fromConstValue(expression);
    }

    @Override
    public void mapDTOFromExpression(Map<String, Object> target, Expression expression) {
        PlayerExpression playerExpression = (PlayerExpression) expression;

        target.put("expressionType", PLAYER_EXPRESSION);
        target.put("deviceId", playerExpression.getDeviceId());
        target.put("deviceType", playerExpression.getDeviceType());

        // The control is written as getValue(), the string form that ControlEnum.fromValue reads
        // back in mapExpressionFromDTO, so the two must stay paired.
        PlayerValue.ControlEnum playerState = playerExpression.getPlayerState();
        if (playerState != null) {
            target.put(CONTROL, playerState.getValue());
        }

        // volume and the lower/upper pair are each optional and independent. A null one gets no
        // key at all, so a reader sees only the bounds that were set, e.g. only lowerVolume for a
        // lower bound.
        if (playerExpression.getVolume() != null) {
            target.put(VOLUME, mapDTOFromConstValue(playerExpression.getVolume()));
        }
        if (playerExpression.getLowerVolume() != null) {
            target.put(LOWER_VOLUME, mapDTOFromConstValue(playerExpression.getLowerVolume()));
        }
        if (playerExpression.getUpperVolume() != null) {
            target.put(UPPER_VOLUME, mapDTOFromConstValue(playerExpression.getUpperVolume()));
        }
        if (playerExpression.getRelationalOperator() != null) {
            target.put("relationalOperator", playerExpression.getRelationalOperator());
        }

    }

    @Override
    public boolean shouldBuildExpression(String expressionType) {
        return PLAYER_EXPRESSION.equals(expressionType);
    }
    @Override
    public boolean shouldBuildExpression(Expression expression) {
        return expression instanceof PlayerExpression;
    }

    @Override
    public PlayerExpression mapExpressionFromDTO(JSONObject json) {
        PlayerExpression playerExpression = new PlayerExpression();

        playerExpression.setExpressionType(PLAYER_EXPRESSION);

        if (parser.isJsonValid(json, "deviceId", parser::isString)) {
            playerExpression.setDeviceId(json.getString("deviceId"));
        }
        if (parser.isJsonValid(json, "deviceType", parser::isString)) {
            playerExpression.setDeviceType(json.getString("deviceType"));
        }
        // The operator string is converted by ValueExpression's RelationalOperatorEnum, the same
        // enum the value mapper uses.
        if (parser.isJsonValid(json, "relationalOperator", parser::isString)) {
            playerExpression.setRelationalOperator(ValueExpression.RelationalOperatorEnum.fromValue(json.getString("relationalOperator")));
        }
        if (parser.isJsonValid(json, CONTROL, parser::isString)) {
            playerExpression.setPlayerState(PlayerValue.ControlEnum.fromValue(json.getString(CONTROL)));
        }
        // Volume fields must be JSON objects. A plain number under volume fails isJSONObject and
        // is skipped, and this code then never sets the bean's volume.
        if (parser.isJsonValid(json, VOLUME, parser::isJSONObject)) {
            playerExpression.setVolume(mapConstValueFromDTO(json.getJSONObject(VOLUME)));
        }
        if (parser.isJsonValid(json, LOWER_VOLUME, parser::isJSONObject)) {
            playerExpression.setLowerVolume(mapConstValueFromDTO(json.getJSONObject(LOWER_VOLUME)));
        }
        if (parser.isJsonValid(json, UPPER_VOLUME, parser::isJSONObject)) {
            playerExpression.setUpperVolume(mapConstValueFromDTO(json.getJSONObject(UPPER_VOLUME)));
        }

        return playerExpression;
    }
}
