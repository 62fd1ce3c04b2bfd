/*
 * Backs a multi-select popup whose rows are keyed by name, each showing the display text from
 * nameMap beside a checkbox. updateData replaces the row keys, a reference trigger list, the text
 * map and the triggers per key. Binding a row compares the reference list with that row's triggers
 * and preselects a matching row the first time it is bound. Taps toggle membership in
 * selectedNames, and every change hands that live list to the SelectionListener.
 */
package app.heating.adapters;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiSelectAdapter extends ArrayAdapter<String> {

    /**
     * Keys that are currently checked, in the order they were added.
     */
    private final ArrayList<String> selectedNames = new ArrayList<>();
    /**
     * Keys already checked automatically once. updateData does not clear this set, so new data
     * does not preselect the same key again.
     */
    private final Set<String> seededNames = new HashSet<>();

    private final List<String> names = new ArrayList<>();
    private final List<CachedHeatingTrigger> triggers = new ArrayList<>();

    private final Map<String, String> nameMap = new HashMap<>();
    private final HashMap<String, List<CachedHeatingTrigger>> triggersByName = new LinkedHashMap<>();
    private final SelectionListener listener;
    private final HeatingUtils heatingUtils;

    public MultiSelectAdapter(Context context, SelectionListener listener, HeatingUtils heatingUtils) {
        super(context, LayoutIds.popup_multi_select_item);
        this.listener = listener;
        this.heatingUtils = heatingUtils;
    }

    /**
     * Decides by membership in selectedNames rather than by isChecked, then sets the checkbox to
     * match.
     */
    private void onItemChecked(String name, CheckBox cb, CompoundButton v, boolean isChecked) {
        if (selectedNames.contains(name)) {
            cb.setChecked(false);
            selectedNames.remove(name);
        } else {
            cb.setChecked(true);
            selectedNames.add(name);
        }
        listener.onSelectionChanged(selectedNames);
    }

    /**
     * Each store is cleared before it is refilled, so keys from earlier data do not linger.
     * selectedNames is left as it was.
     */
    public void updateData(List<String> names, List<CachedHeatingTrigger> triggers, Map<String, String> nameMap, Map<String, List<CachedHeatingTrigger>> triggersByName) {
        this.names.clear();
        this.triggers.clear();
        this.nameMap.clear();
        this.triggersByName.clear();

        this.names.addAll(names);
        this.triggers.addAll(triggers);
        this.nameMap.putAll(nameMap);
        this.triggersByName.putAll(triggersByName);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Row content is bound on every call, for inflated and recycled views alike.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(LayoutIds.popup_multi_select_item, null);
        }
        TextView textView = view.findViewById(ResourceIds.item_text);
        CheckBox checkBox = view.findViewById(ResourceIds.item_checkbox);

        textView.setText(nameMap.get(names.get(position)));
        String name = names.get(position);

        List<CachedHeatingTrigger> triggers = triggersByName.get(name);

        boolean check = heatingUtils.areTriggerListsEqual(this.triggers, triggers, true, false);
        // The listener is called on this first match even when the key was already selected.
        if (check && seededNames.add(name)) {
            // A matching row is preselected only the first time it is bound.
            if (!selectedNames.contains(name)) {
                selectedNames.add(name);
            }
            listener.onSelectionChanged(selectedNames);
        }
        // Detaches the old listener before setChecked, so restoring a recycled row's state is not
        // taken as a tap.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(selectedNames.contains(name));
        checkBox.setOnCheckedChangeListener((b, i) -> onItemChecked(name, checkBox, b, i));
        return view;
    }

    public interface SelectionListener {
        void onSelectionChanged(ArrayList<String> selectedNames);
    }

}
