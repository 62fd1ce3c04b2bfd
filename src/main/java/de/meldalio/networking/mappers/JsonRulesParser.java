/*
 * Type checks on one key of an org.json object. Each isX predicate reads the value with get.
 * isJsonValid first confirms that the key exists and is not JSON null, then applies one of those
 * predicates.
 */
package de.meldalio.networking.mappers;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonRulesParser {

    /**
     * Returns the same object, not the value under key, when that key holds a non-null value, and
     * null otherwise; it serves only as a presence test.
     */
    private JSONObject getObject(JSONObject jsonObject, String key) {
        if (jsonObject.has(key) && !jsonObject.isNull(key)) {
            return jsonObject;
        }
        return null;
    }


    public boolean isBoolean(JSONObject jsonObject, String key) {
        return jsonObject.get(key) instanceof  Boolean;
    }

    public boolean isDouble(JSONObject jsonObject, String key) {
        // An integral JSON number is parsed as Integer or Long, so any Number passes and is read
        // through getDouble.
        return jsonObject.get(key) instanceof  Number;
    }

    public boolean isInteger(JSONObject jsonObject, String key) {
        return jsonObject.get(key) instanceof  Integer;
    }

    public boolean isJSONArray(JSONObject jsonObject, String key) {
        return jsonObject.get(key) instanceof  JSONArray;
    }

    public boolean isJSONObject(JSONObject jsonObject, String key) {
        return jsonObject.get(key) instanceof  JSONObject;
    }

    public boolean isJsonValid(JSONObject jsonObject, String key, JsonBiFunction<JSONObject, String, Boolean> function) {
        JSONObject json = getObject(jsonObject, key);
        // The short-circuit matters: get throws JSONException for a missing key, so the predicate
        // runs only after the presence test passes. For {"a": null} the result is false.
        return json != null && function.apply(jsonObject, key);
    }

    public boolean isString(JSONObject jsonObject, String key) {
        return jsonObject.get(key) instanceof  String;
    }
}
