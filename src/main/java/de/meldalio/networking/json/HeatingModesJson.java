package de.meldalio.networking.json;

/**
 * One heating mode of the dashboard result (read by Gson): its key and display name.
 */
public class HeatingModesJson {

    private String key;
    private String name;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
