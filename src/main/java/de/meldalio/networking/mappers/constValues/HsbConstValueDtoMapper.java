/*
 * Maps the HSB colour of a ConstValue to and from a nested "hsbValue" object with hue, saturation
 * and brightness keys. Writing builds the nested map from the HSBValue getters. Reading happens
 * once the outer key holds a JSON object, and it fills each component that parses as a double.
 */
package de.meldalio.networking.mappers.constValues;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;
import de.meldalio.smarthomeb2c.networking.client.beans.HSBValue;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class HsbConstValueDtoMapper extends AbstractConstValueMapper {

  private static final String HSB_VALUE = "hsbValue";
  private static final String HUE = "hue";
  private static final String SATURATION = "saturation";
  private static final String BRIGHTNESS = "brightness";


  @Override
  boolean shouldCreateJson(ConstValue constValue) {
    return constValue.getHsbValue() != null;
  }

  @Override
  void mapJSONFromConstValue(ConstValue constValue, Map<String, Object> map) {
    // The colour goes in as its own map, so the result nests one level deep.
    map.put(HSB_VALUE, fromHSBValue(constValue));
  }

  private Map<String, Object> fromHSBValue(ConstValue constValue) {
    final Map<String, Object> map = new HashMap<>();
    final HSBValue hsbValue = constValue.getHsbValue();
    // All three keys are always written, and any unset component is stored as null.
    map.put(HUE, hsbValue.getHue());
    map.put(SATURATION, hsbValue.getSaturation());
    map.put(BRIGHTNESS, hsbValue.getBrightness());
    return map;
  }

  @Override
  boolean shouldCreateConstValue(JSONObject jsonObject) {
    // Only the outer object is checked here. Its components are checked one by one in toHSBValue.
    return parser.isJsonValid(jsonObject, HSB_VALUE, parser::isJSONObject);
  }

  @Override
  void mapConstValueFromJSON(ConstValue constValue, JSONObject jsonObject) {
    constValue.setHsbValue(this.toHSBValue(jsonObject.getJSONObject(HSB_VALUE)));
  }

  private HSBValue toHSBValue(JSONObject jsonObject) throws JSONException {
    final HSBValue hsbValue = new HSBValue();
    // Each component is optional: an object holding only hue yields an HSBValue whose saturation
    // and brightness are null.
    if (parser.isJsonValid(jsonObject, HUE, parser::isDouble)) {
      hsbValue.setHue(BigDecimal.valueOf(jsonObject.getDouble(HUE)));
    }

    if (parser.isJsonValid(jsonObject, SATURATION, parser::isDouble)) {
      hsbValue.setSaturation(BigDecimal.valueOf(jsonObject.getDouble(SATURATION)));
    }

    if (parser.isJsonValid(jsonObject, BRIGHTNESS, parser::isDouble)) {
      hsbValue.setBrightness(BigDecimal.valueOf(jsonObject.getDouble(BRIGHTNESS)));
    }
    return hsbValue;
  }
}
