/*
 * Dispatches ConstValue conversion to the type-specific mappers in the fixed list. Converting to a
 * map, every mapper whose field is set adds its key, so a value with several fields set produces
 * several keys. Converting from JSON, the first mapper whose key check passes fills exactly one
 * field. Empty JSON yields a ConstValue with no field set.
 */
package de.meldalio.networking.mappers.constValues;

import de.meldalio.smarthomeb2c.networking.client.beans.ConstValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ConstValueMapper {
  /**
   * List order decides precedence when reading: for JSON holding both booleanValue and
   * stringValue, the boolean mapper comes earlier, so only the boolean is kept.
   */
  private final List<AbstractConstValueMapper> constValueMapperList =
      Collections.unmodifiableList(
          new ArrayList<AbstractConstValueMapper>() {
            {
              add(new BooleanConstValueDtoMapper());
              add(new CameraConstValueDtoMapper());
              add(new DoubleConstValueDtoMapper());
              add(new HsbConstValueDtoMapper());
              add(new IntegerConstValueDtoMapper());
              add(new PlayerConstValueDtoMapper());
              add(new StringConstValueDtoMapper());
              add(new TNWConstValueDtoMapper());
            }
          });

  public Map<String, Object> fromConstValue(ConstValue constValue) {
    final HashMap<String, Object> map = new HashMap<>();
    for (AbstractConstValueMapper constValueMapper : constValueMapperList) {
      // No mapper stops the loop, so every field that is set contributes its key to the same map.
      if (constValueMapper.shouldCreateJson(constValue)) {
        constValueMapper.mapJSONFromConstValue(constValue, map);
      }
    }
    return map;
  }

  public ConstValue toConstValue(JSONObject jsonObject) {
    final ConstValue constValue = new ConstValue();
    // only the first matching mapper fills the value
    for (AbstractConstValueMapper constValueMapper : constValueMapperList) {
      if (constValueMapper.shouldCreateConstValue(jsonObject)) {
        constValueMapper.mapConstValueFromJSON(constValue, jsonObject);
        break;
      }
    }
    return constValue;
  }
}
