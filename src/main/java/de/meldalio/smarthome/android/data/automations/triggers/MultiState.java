package de.meldalio.smarthome.android.data.automations.triggers;

import automation.rules.PipedList;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State that represent the combined values as a {@link PipedList}
 * inside a normal {@link State}.
 */
public class MultiState extends State implements Parcelable {
    /**
     * Source list for the serialized value in the base State; every change must be followed by
     * setValue so both stay in step.
     */
    private final List<String> values;

    private static String serialize(List<String> list) {
        return new PipedList(list).toString();
    }

    public MultiState(List<String> values, String device, String value,
            String icon, String label, String name) {
        // The joined list is the state's value, as addValue and addValues keep it; the value
        // argument is not stored.
        super(device, serialize(values), icon, label, name);
        // Copies the caller's list so later outside changes do not bypass serialization.
        this.values = new ArrayList<>(values);
    }

    /**
     * Adds a value to this state and updates the serialized value.
     *
     * @param value the value to add
     */
    public void addValue(String value) {
        values.add(value);
        setValue(serialize(values));
    }

    public void addValues(List<String> values) {
        this.values.addAll(values);
        setValue(serialize(this.values));
    }

    /**
     * Find a similar value to the given ones. Each contained item is
     * parsed as a {@link PipedList} for the test.
     *
     * @param others the values to test
     * @return returns a item from this item that matches any of the given,
     * returns null if nothing matches
     */
    public String findMatching(String... others) {
        // Returns the first item in insertion order whose parsed parts contain any of others; with
        // no others nothing can match.
        for (String item : values) {
            PipedList list = PipedList.parse(item);
            if (list.containsAny(others))
                return item;
        }
        return null;
    }

    /**
     * Returns whether the given value is contained in this list.
     * If the contained items of this state are also lists it will not be resolved.
     *
     * @param value the value to look for
     * @return whether the value is contained in this list
     */
    public boolean containsValue(String value) {
        return values.contains(value);
    }

    public boolean isCombined() {
        // Combined means more than one item, or one item that itself holds a separator; an empty
        // state is not combined.
        return values.size() > 1 || (values.size() == 1 && PipedList.hasSeparator(values.get(0)));
    }

    /**
     * Flattens all PipedLists into one big combined list containing items of each list.
     * If some items are also PipedLists this is not applied recursively.
     * If a item is a simple item and not list it as well will be part of the list
     *
     * @return the flattened list
     */
    public List<String> flatten() {
        List<String> out = new ArrayList<>();
        for (String item : values) {
            out.addAll(PipedList.parse(item).getItems());
        }
        return out;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must be written after the base fields, in the same order the parcel constructor reads
        // them.
        dest.writeList(values);
    }

    public static final Parcelable.Creator<MultiState> CREATOR = new Creator<MultiState>() {
        @Override
        public MultiState createFromParcel(Parcel source) {
            return new MultiState(source);
        }

        @Override
        public MultiState[] newArray(int size) {
            return new MultiState[size];
        }
    };

    public MultiState() {
        // Starts with an empty list, which the constructor copies, so values can be added.
        this(Collections.emptyList(), null, null, null, null, null);
    }

    public MultiState(MultiState other) {
        super(other);
        values = new ArrayList<>(other.values);
    }

    protected MultiState(Parcel in) {
        super(in);
        values = new ArrayList<>();
        // Reads back the list written by writeToParcel after the base State fields.
        in.readList(values, String.class.getClassLoader());
    }
}
