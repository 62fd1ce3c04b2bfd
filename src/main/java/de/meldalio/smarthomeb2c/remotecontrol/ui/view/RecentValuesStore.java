/*
 * Keeps a short, most-recent-first list of used values as a JSON array string in preferences,
 * under a name built from a fixed prefix and a caller-set key. setKey has to be called before any
 * read or write, or getKey throws. getRecentValues seeds a slot array of five JSON nulls on first
 * use and saves it. addRecentValue then rewrites that array in place, moving a value to the front.
 * Its length never changes, so the store keeps as many slots as were seeded. JSON failures are
 * reported to the Sentry helper and never thrown.
 */
package de.meldalio.smarthomeb2c.remotecontrol.ui.view;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a store for recently used values.
 * The most recent values are saved in a key-value-pair. The key is set via {@link #setKey(String)}.
 */
public class RecentValuesStore {

    private SentryHelper sentryHelper;
    private PreferencesProvider preferences;

    /**
     * Stays null until setKey; each read or write goes through getKey first and throws while it is
     * unset.
     */
    private String key = null;

    public RecentValuesStore(PreferencesProvider preferences, SentryHelper sentryHelper) {

        this.preferences = preferences;
        this.sentryHelper = sentryHelper;
    }

    /**
     * Reads the recent values from the preferences in the android device.
     *
     * @return array containing the recent values
     */
    public JSONArray getRecentValues() {
        String recentValues = preferences.getString("de.meldalio.smarthomeb2c.remotecontrol.ui_" + getKey(), null);
        JSONArray jsonArray = null;
        try {
            // Nothing stored yet: five JSON nulls are written back at once, so addRecentValue
            // later parses a fixed five-slot array.
            if (recentValues == null) {
                jsonArray = new JSONArray();
                for (int i = 0; i < 5; i++) {
                    jsonArray.put(i, JSONObject.NULL);
                }

                preferences.putString("de.meldalio.smarthomeb2c.remotecontrol.ui_" + key, jsonArray.toString());

            } else {
                jsonArray = new JSONArray(recentValues);
            }
        } catch (JSONException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse json array of recent used values");
        }
        return jsonArray;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Adds a new value to the recently used values store. Saves only the last five values.
     *
     * @param value the new value
     */
    public boolean addRecentValue(Object value) {
        try {
            String recentValues = preferences.getString("de.meldalio.smarthomeb2c.remotecontrol.ui_" + getKey(), null);
            // Relies on getRecentValues having stored the array first.
            JSONArray jsonArray = new JSONArray(recentValues);
            int index = indexOf(jsonArray, value);

            // A value already present moves to the front and the others keep their order; for
            // [A,B,C,D,E] and C, tmpArray is [A,B,D,E] and the result is [C,A,B,D,E].
            if (-1 != index) {
                Object foundElement = jsonArray.get(index);
                JSONArray tmpArray = new JSONArray();
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (i != index) {
                        tmpArray.put(jsonArray.get(i));
                    }
                }
                jsonArray.put(0, foundElement);
                for (int i = 0; i < jsonArray.length() - 1; i++) {
                    jsonArray.put(i + 1, tmpArray.get(i));
                }
            } else {
                // A new value goes to index 0 and the others shift right, with the last dropped:
                // [A,B,C,D,E] plus X becomes [X,A,B,C,D]. The copy is required because the puts
                // overwrite jsonArray in place, so shifting from it would read slots already
                // replaced.
                JSONArray tempArray = new JSONArray(jsonArray.toString());
                jsonArray.put(0, value);
                for (int i = 0; i < tempArray.length() - 1; i++) {
                    jsonArray.put(i + 1, tempArray.get(i));
                }
            }
            preferences.putString("de.meldalio.smarthomeb2c.remotecontrol.ui_" + key, jsonArray.toString());
            // True only once the reordered array has been written back; false means the stored
            // value was left as it was.
            return true;
        } catch (JSONException e) {
            sentryHelper.captureExceptionWithMessage(e, "Failed to parse json array to store recent used values");
        }

        return false;
    }

    /**
     * Linear scan that returns the first index whose element equals the value, or -1. A failed
     * read of one element is reported and the scan goes on.
     */
    private int indexOf(JSONArray jsonArray, Object value) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                // Compares with equals, so a boxed number matches only an element of the same
                // boxed type.
                if (jsonArray.get(i).equals(value)) {
                    return i;
                }
            } catch (JSONException e) {
                sentryHelper.captureExceptionWithMessage(e, "Failed to parse jsonArray to check if value exists");
            }
        }

        return -1;
    }

    public String getKey() {
        if (key == null) {
            throw new IllegalArgumentException("Key can not be null");
        }

        return key;
    }

}
