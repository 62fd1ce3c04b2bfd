/*
 * Carries a trigger's input state between Android components as a Parcelable of ten strings. The
 * constructors chain upward, from device and value to the display texts, leaving the rest null for
 * the setters. Identity rests on device and value alone: equals and hashCode ignore the display
 * texts and tokens, so in a HashSet or as a map key, two states that differ only in icon or tokens
 * count as one.
 */
package de.meldalio.smarthome.android.data.automations.triggers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * The input state of a trigger: the device it reads, the value it waits for, how it is shown
 * (icon, label, name, description) and the text tokens that describe it in sentences.
 */
public class State implements Parcelable {

    /**
     * Device and value are the only fields that equals and hashCode use; the other eight are
     * display data and text tokens.
     */
    private String device;
    private String value;
    private String icon;
    private String label;
    private String name;
    private String description;
    private String basicToken;
    private String eventToken;
    private String optionToken;
    private String stateToken;

    /**
     * An empty state whose fields the caller fills through the setters.
     */
    public State() {
    }

    /**
     * Icon, label, name, description and all four tokens stay null.
     */
    public State(String device, String value) {
        this.device = device;
        this.value = value;
    }

    public State(String device, String value, String icon, String label, String name) {
        this(device, value);
        this.icon = icon;
        this.label = label;
        this.name = name;
    }

    /**
     * Chains through the five-argument constructor, which chains through the two-argument one.
     */
    public State(String device, String value, String icon, String label, String name, String description) {
        this(device, value, icon, label, name);
        this.description = description;
    }

    /**
     * Copies all ten fields, the tokens included; other must not be null. Strings are immutable,
     * so sharing them leaves the copy independent of other.
     */
    public State(State other) {
        device = other.device;
        value = other.value;
        icon = other.icon;
        label = other.label;
        name = other.name;
        description = other.description;
        basicToken = other.basicToken;
        eventToken = other.eventToken;
        optionToken = other.optionToken;
        stateToken = other.stateToken;
    }

    /**
     * Reads the ten strings in exactly the order writeToParcel writes them. A new field must go to
     * the same position in both methods, or every later field is read into the wrong place.
     */
    protected State(Parcel in) {
        device = in.readString();
        value = in.readString();
        icon = in.readString();
        label = in.readString();
        name = in.readString();
        description = in.readString();
        basicToken = in.readString();
        eventToken = in.readString();
        optionToken = in.readString();
        stateToken = in.readString();
    }

    /**
     * flags is not used; null fields are written as null and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device);
        dest.writeString(value);
        dest.writeString(icon);
        dest.writeString(label);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(basicToken);
        dest.writeString(eventToken);
        dest.writeString(optionToken);
        dest.writeString(stateToken);
    }

    /**
     * 0 because the parcel carries only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks for a static field named CREATOR to rebuild a State from a parcel, so the name
     * must stay.
     */
    public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
        @Override
        public State createFromParcel(Parcel source) {
            return new State(source);
        }

        @Override
        public State[] newArray(int size) {
            return new State[size];
        }
    };

    public String getDevice() { return device; }
    public void setDevice(String device) { this.device = device; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getBasicToken() { return basicToken; }
    public void setBasicToken(String basicToken) { this.basicToken = basicToken; }
    public String getEventToken() { return eventToken; }
    public void setEventToken(String eventToken) { this.eventToken = eventToken; }
    public String getOptionToken() { return optionToken; }
    public void setOptionToken(String optionToken) { this.optionToken = optionToken; }
    public String getStateToken() { return stateToken; }
    /** The state token, e.g. "automation_trigger_plug_on_state", names the state. */
    public String getKey() { return stateToken; }
    /** The option a trigger waits for is its value, e.g. "motion". */
    public String getOption() { return value; }
    /**
     * The token that getKey returns.
     */
    public void setStateToken(String stateToken) { this.stateToken = stateToken; }

    /**
     * Example: State("plug1", "on") equals State("plug1", "on", "icon", "label", "name"), because
     * only device and value are compared. Subclasses never equal a State, since the classes must
     * match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        State state = (State) o;
        return Objects.equals(device, state.device) && Objects.equals(value, state.value);
    }

    /**
     * Hashes the same two fields that equals compares, so equal states land in the same bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(device, value);
    }
}
