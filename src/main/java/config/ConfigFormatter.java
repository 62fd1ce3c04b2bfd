package config;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Formats a remote-config JSON document for reading on the version screen: indented, one member
 * a line. Text that is not JSON is shown as it came; no config gives null.
 */
public class ConfigFormatter {

    private static final int INDENT = 2;

    @Inject
    public ConfigFormatter() {
    }

    public String format(String json) {
        if (json == null) {
            return null;
        }
        String trimmed = json.trim();
        try {
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(INDENT);
            }
            return new JSONObject(trimmed).toString(INDENT);
        } catch (JSONException e) {
            return json;
        }
    }
}
