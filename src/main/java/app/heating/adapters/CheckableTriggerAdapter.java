/*
 * Backs a multi-select popup list of names, each row a label and a checkbox. updateData loads the
 * row labels, a name-to-index map, triggers grouped by index and a reference trigger list. While
 * binding a row, the adapter compares the reference list with that row's triggers and checks a
 * matching row automatically the first time it is shown. Taps toggle a row's membership in the
 * checked list, and every change hands that list to the SelectionListener.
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

public class CheckableTriggerAdapter extends ArrayAdapter<String> {

    /**
     * Row labels in display order, filled by updateData. getCount and getView read from this list.
     */
    private final List<String> selectedNames = new ArrayList<>();

    /**
     * Labels that are currently checked. The listener receives this live list.
     */
    private final List<String> names = new ArrayList<>();

    private final Map<Integer, List<CachedHeatingTrigger>> triggersByName = new LinkedHashMap<>();

    private final List<CachedHeatingTrigger> triggers = new ArrayList<>();

    private final Map<String, Integer> nameToIndex = new HashMap<>();

    /**
     * Labels already checked automatically once. updateData does not clear this set, so after new
     * data arrives a matching label is not checked automatically again.
     */
    private final Set<String> autoCheckedNames = new HashSet<>();

    private final SelectionListener listener;

    private final HeatingUtils heatingUtils;

    public CheckableTriggerAdapter(Context context, SelectionListener listener, HeatingUtils heatingUtils) {
        super(context, LayoutIds.popup_multi_select);
        this.listener = listener;
        this.heatingUtils = heatingUtils;
    }

    /**
     * Toggles by membership in names rather than by isChecked, then sets the checkbox to match and
     * reports the updated list.
     */
    private void onItemChecked(String name, CheckBox cb, CompoundButton v, boolean isChecked) {
        if (names.contains(name)) {
            cb.setChecked(false);
            names.remove(name);
        } else {
            cb.setChecked(true);
            names.add(name);
        }
        listener.onSelectionChanged(names);
    }

    /**
     * The names parameter fills selectedNames, which holds the displayed rows, not the checked
     * list. All four stores are cleared first, so no old entry survives.
     */
    public void updateData(List<String> names, Map<String, Integer> nameToIndex, Map<Integer, List<CachedHeatingTrigger>> triggersByName, List<CachedHeatingTrigger> triggers) {

        this.selectedNames.clear();
        this.nameToIndex.clear();
        this.triggersByName.clear();
        this.triggers.clear();

        this.selectedNames.addAll(names);
        this.nameToIndex.putAll(nameToIndex);
        this.triggersByName.putAll(triggersByName);
        this.triggers.addAll(triggers);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return selectedNames.size();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Rows are set up on every call, so a recycled view gets the text, checkbox and
        // listener of its current row.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(LayoutIds.popup_multi_select, null);
        }
        TextView textView = view.findViewById(ResourceIds.entry);
        CheckBox checkBox = view.findViewById(ResourceIds.checkbox);
        // Detaches the previous listener before setChecked, so binding a recycled row does not
        // count as a user tap.
        checkBox.setOnCheckedChangeListener(null);

        String name = selectedNames.get(position);
        textView.setText(name);

        Integer index = nameToIndex.get(name);
        List<CachedHeatingTrigger> triggers = triggersByName.get(index);

        boolean check = heatingUtils.areTriggerListsEqual(this.triggers, triggers, false, true);
        // A matching name is selected automatically only once and never added twice.
        if (check && autoCheckedNames.add(name) && !names.contains(name)) {
            names.add(name);
            listener.onSelectionChanged(names);
        }
        checkBox.setChecked(names.contains(name));
        checkBox.setOnCheckedChangeListener((b, i) -> onItemChecked(name, checkBox, b, i));
        return view;
    }

    public interface SelectionListener {

        void onSelectionChanged(List<String> selectedNames);
    }

}
