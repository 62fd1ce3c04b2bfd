/*
 * Maps the decimal field of a ConstValue to and from "doubleValue". It applies when the field is
 * set, or when the parser accepts the key as a double.
 */
package de.meldalio.networking.mappers.constValues;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

import java.math.BigDecimal;
import java.util.Map;

import org.json.JSONObject;

class DoubleConstValueDtoMapper extends AbstractConstValueMapper {

  private static final String DOUBLE_VALUE = "doubleValue";

  @Override
  boolean shouldCreateJson(ConstValue constValue) {
    return constValue.getDoubleValue() != null;
  }

  @Override
  void mapJSONFromConstValue(ConstValue constValue, Map<String, Object> map) {
    map.put(DOUBLE_VALUE, constValue.getDoubleValue());
  }

  @Override
  boolean shouldCreateConstValue(JSONObject jsonObject) {
    return parser.isJsonValid(jsonObject, DOUBLE_VALUE, parser::isDouble);
  }

  @Override
  void mapConstValueFromJSON(ConstValue constValue, JSONObject jsonObject) {
    // BigDecimal.valueOf goes through Double.toString, so a JSON 0.1 becomes BigDecimal 0.1 rather
    // than the long binary expansion that new BigDecimal(0.1) would give.
    constValue.setDoubleValue(BigDecimal.valueOf(jsonObject.getDouble(DOUBLE_VALUE)));
  }
}
