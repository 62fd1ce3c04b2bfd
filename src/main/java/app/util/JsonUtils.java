/*
 * Converts org.json trees into plain Java collections. toList and toMap call each other to descend
 * into nested arrays and objects, and JSON null becomes Java null. Each nesting level adds one
 * stack frame.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    public static List<Object> toList(JSONArray array) {
        // Presized to the element count; an empty array returns an empty list.
        List<Object> list = new ArrayList<>(array.length());

        for (int i = 0; i < array.length(); i++) {
            Object value = array.opt(i);

            // Both a missing value and JSONObject.NULL become null, so [1,null,{"a":[2]}] yields
            // [1, null, {a=[2]}].
            if (value == null || JSONObject.NULL.equals(value)) {
                list.add(null);
                continue;
            }

            if (value instanceof JSONArray) {
                list.add(toList((JSONArray) value));
                continue;
            }

            if (value instanceof JSONObject) {
                list.add(toMap((JSONObject) value));
                continue;
            }

            // Strings, numbers and booleans are kept exactly as org.json returned them.
            list.add(value);
        }

        return list;
    }

    public static Map<String, Object> toMap(JSONObject object) {
        // HashMap does not keep the object's key order, and null values stay as entries rather
        // than being dropped.
        Map<String, Object> map = new HashMap<>();

        for (Iterator<String> iterator = object.keys(); iterator.hasNext(); ) {
            String key = iterator.next();
            Object value = object.opt(key);

            if (value == null || JSONObject.NULL.equals(value)) {
                map.put(key, null);
                continue;
            }

            if (value instanceof JSONObject) {
                map.put(key, toMap((JSONObject) value));
                continue;
            }

            if (value instanceof JSONArray) {
                map.put(key, toList((JSONArray) value));
                continue;
            }

            map.put(key, value);
        }

        return map;
    }
}
