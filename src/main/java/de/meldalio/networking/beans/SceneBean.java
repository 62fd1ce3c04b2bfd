/*
 * Turns a scene JSON object into a bean holding its id, name, icon, on and off command lists and
 * last execution times. fromJson reads every key except the two execution times with org.json's
 * throwing getters, so a missing or mistyped key aborts the whole parse with JSONException.
 * getCommandsList flattens each command object into a HashMap of its top-level keys. equals and
 * hashCode use only name, id, imageId and hasOffCommands, so two scenes with different command
 * lists or times still compare equal.
 */
package de.meldalio.networking.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SceneBean {
    public static SceneBean fromJson(JSONObject json) throws JSONException {
        SceneBean sceneBean = new SceneBean();
        sceneBean.setId(json.getString("id"));
        sceneBean.setName(json.getString("name"));
        // The JSON key "icon" feeds imageId; no key called "imageId" is read.
        sceneBean.setImageId(json.getString("icon"));
        sceneBean.setHasOffCommands(json.getBoolean("hasOffCommands"));

        // Fetch commandsTriggeredByOn
        List<Map<String, Object>> commandsTriggeredByOnList = getCommandsList(json.getJSONArray("commandsTriggeredByOn"));
        sceneBean.setCommandsTriggeredByOn(commandsTriggeredByOnList);

        // Fetch commandsTriggeredByOff
        List<Map<String, Object>> commandsTriggeredByOffList = getCommandsList(json.getJSONArray("commandsTriggeredByOff"));
        sceneBean.setCommandsTriggeredByOff(commandsTriggeredByOffList);

        // The execution times are optional; when a key is absent the field keeps its default of 0.
        if (json.has("lastExecutionTimeOn")) {
            sceneBean.setLastExecutionTimeOn(json.getLong("lastExecutionTimeOn"));
        }

        if (json.has("lastExecutionTimeOff")) {
            sceneBean.setLastExecutionTimeOff(json.getLong("lastExecutionTimeOff"));
        }

        return sceneBean;
    }

    /**
     * Copies each element of the array into its own map of key to raw value, keeping array order.
     * An empty array yields an empty list, and any element that is not a JSON object throws
     * JSONException.
     */
    private static List<Map<String, Object>> getCommandsList(JSONArray commandsArray) throws JSONException {
        List<Map<String, Object>> commandsList = new ArrayList<>();
        for (int i = 0; i < commandsArray.length(); i++) {
            Map<String, Object> commandBeanMap = new HashMap<>();
            JSONObject commandBean = commandsArray.getJSONObject(i);
            Iterator<String> keysOr = commandBean.keys();
            while (keysOr.hasNext()) {
                String commandBeanKey = keysOr.next();
                // Values are stored as org.json returns them, so nested objects and arrays stay
                // JSONObject and JSONArray instances instead of becoming maps or lists.
                commandBeanMap.put(commandBeanKey, commandBean.get(commandBeanKey));
            }
            commandsList.add(commandBeanMap);
        }
        return commandsList;
    }

    private List<Map<String, Object>> commandsTriggeredByOff;
    private List<Map<String, Object>> commandsTriggeredByOn;

    private String id;

    private String imageId;

    private boolean hasOffCommands;

    private long lastExecutionTimeOff;

    private long lastExecutionTimeOn;

    private String name;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        SceneBean bean = (SceneBean) o;
        // Equality ignores both command lists and both execution times, so a scene reloaded with
        // new commands still matches its earlier copy.
        return hasOffCommands == bean.hasOffCommands && Objects.equals(name, bean.name) && Objects.equals(id, bean.id)
                && Objects.equals(imageId, bean.imageId);
    }

    public List<Map<String, Object>> getCommandsTriggeredByOff() {
        return commandsTriggeredByOff;
    }

    public List<Map<String, Object>> getCommandsTriggeredByOn() {
        return commandsTriggeredByOn;
    }

    public String getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public long getLastExecutionTimeOff() {
        return lastExecutionTimeOff;
    }

    public long getLastExecutionTimeOn() {
        return lastExecutionTimeOn;
    }

    public String getName() {
        return name;
    }

    public boolean hasOffCommands() {
        return hasOffCommands;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares, so equal scenes always get equal
        // hash codes.
        return Objects.hash(name, id, imageId, hasOffCommands);
    }

    public void setCommandsTriggeredByOff(List<Map<String, Object>> commandsTriggeredByOff) {
        this.commandsTriggeredByOff = commandsTriggeredByOff;
    }

    public void setCommandsTriggeredByOn(List<Map<String, Object>> commandsTriggeredByOn) {
        this.commandsTriggeredByOn = commandsTriggeredByOn;
    }

    public void setHasOffCommands(boolean hasOffCommands) {
        this.hasOffCommands = hasOffCommands;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setLastExecutionTimeOff(long lastExecutionTimeOff) {
        this.lastExecutionTimeOff = lastExecutionTimeOff;
    }

    public void setLastExecutionTimeOn(long lastExecutionTimeOn) {
        this.lastExecutionTimeOn = lastExecutionTimeOn;
    }

    public void setName(String name) {
        this.name = name;
    }

}
