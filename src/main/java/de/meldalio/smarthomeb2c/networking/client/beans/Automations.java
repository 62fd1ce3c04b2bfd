/*
 * Wraps the automation list under the JSON key "automations". The list starts empty,
 * addAutomationsItem appends and returns this for chaining, and the getter returns the held list
 * itself, so changes to it show here.
 */
package de.meldalio.smarthomeb2c.networking.client.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of automations that the gateway reports.
 */
public class Automations {

    @SerializedName("automations")
    private List<Automation> automations = new ArrayList<>();

    public Automations addAutomationsItem(Automation automationsItem) {
        this.automations.add(automationsItem);
        return this;
    }

    public List<Automation> getAutomations() {
        return automations;
    }
}
