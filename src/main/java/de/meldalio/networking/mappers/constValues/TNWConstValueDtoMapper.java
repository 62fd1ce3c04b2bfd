/*
 * Reads and writes the twValue entry of a ConstValue. When the JSON holds a twValue object, its
 * colorTemperature and brightness numbers become BigDecimal fields of a TWValue bean. On the way
 * out, the bean's two fields go into a nested map under the same twValue key.
 * shouldCreateConstValue and shouldCreateJson are the checks for each direction: the JSON key must
 * be an object, or the bean's twValue must be non-null.
 */
package de.meldalio.networking.mappers.constValues;

import de.meldalio.networking.mappers.JsonRulesParser;
import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.TWValue;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mapper to transfers data between the TNWConstValue DTO and the TNWConstValue Bean
 */
class TNWConstValueDtoMapper extends AbstractConstValueMapper {

    private static final String BRIGHTNESS = "brightness";
    private static final String COLOR_TEMPERATURE = "colorTemperature";
    private static final String TW_VALUE = "twValue";

    /**
     * Expects getTwValue to be non-null, which shouldCreateJson checks. A null field is still put
     * into the map as a null value rather than left out.
     */
    private Map<String, Object> fromTWValue(ConstValue constValue) {
        final Map<String, Object> result = new HashMap<>();
        final TWValue twValue = constValue.getTwValue();
        result.put(COLOR_TEMPERATURE, twValue.getColorTemperature());
        result.put(BRIGHTNESS, twValue.getBrightness());
        return result;
    }

    private TWValue toTWValue(final JSONObject json) throws JSONException {
        final TWValue result = new TWValue();
        final JsonRulesParser parser = this.parser;
        // Each field is set only when present and accepted by isDouble, and otherwise stays unset.
        // The value passes through a double, so BigDecimal.valueOf gives its canonical form: 2700
        // becomes 2700.0.
        if (parser.isJsonValid(json, COLOR_TEMPERATURE, parser::isDouble)) {
            result.setColorTemperature(BigDecimal.valueOf(json.getDouble(COLOR_TEMPERATURE)));
        }
        if (parser.isJsonValid(json, BRIGHTNESS, parser::isDouble)) {
            result.setBrightness(BigDecimal.valueOf(json.getDouble(BRIGHTNESS)));
        }
        return result;
    }

    @Override
    void mapConstValueFromJSON(final ConstValue constValue, final JSONObject json) {
        // getJSONObject throws JSONException if twValue is absent or not an object;
        // shouldCreateConstValue tests exactly that condition.
        constValue.setTwValue(toTWValue(json.getJSONObject(TW_VALUE)));
    }

    @Override
    void mapJSONFromConstValue(final ConstValue constValue, final Map<String, Object> jsonValues) {
        jsonValues.put(TW_VALUE, fromTWValue(constValue));
    }

    @Override
    boolean shouldCreateConstValue(final JSONObject json) {
        return parser.isJsonValid(json, TW_VALUE, parser::isJSONObject);
    }

    @Override
    boolean shouldCreateJson(final ConstValue constValue) {
        return constValue.getTwValue() != null;
    }
}
