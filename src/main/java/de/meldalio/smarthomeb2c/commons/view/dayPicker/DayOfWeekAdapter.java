/*
 * Shows a fixed array of DayOfWeek items as checkbox rows in a RecyclerView and keeps their
 * selection flags. Each row's holder toggles its day on click and forwards the change to the
 * DayOfWeekSelectionListener given to the constructor. The bulk methods let the owning view read
 * labels, clear or set the selection, and rebind all rows. The array's DayOfWeek objects are the
 * caller's own, so flags changed here are visible to it.
 */
package de.meldalio.smarthomeb2c.commons.view.dayPicker;

import app.resources.LayoutIds;

import app.ui.binding.CheckboxLayoutBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.DayOfWeekSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class DayOfWeekAdapter extends RecyclerView.Adapter<DayOfWeekAdapter.DayViewHolder> {
    private final DayOfWeek[] days;
    private DayOfWeekSelectionListener listener;

    public DayOfWeekAdapter(DayOfWeek[] days, DayOfWeekSelectionListener listener) {
        this.days = days;
        this.listener = listener;
    }

    /**
     * True only when exactly one day is selected; zero or several selected days give false.
     */
    private boolean isSingleDaySelected() {
        int nrOfSelectedDays = 0;

        for (DayOfWeek day : days) {
            if (day.isSelected()) {
                nrOfSelectedDays++;
            }
        }

        return nrOfSelectedDays == 1;
    }

    /**
     * Returns true only when every flag equals match and match is true, so allDaysMatch(true)
     * means all days are selected, while allDaysMatch(false) yields false in every case.
     */
    public boolean allDaysMatch(boolean match) {
        for (DayOfWeek day : days) {
            if (day.isSelected() != match) {
                return false;
            }
        }

        return match;
    }

    /**
     * notifyDataSetChanged rebinds every row so the checkboxes lose their ticks.
     */
    public void clearSelection() {
        for (DayOfWeek day : days) {
            day.setSelected(false);
        }

        notifyDataSetChanged();
    }

    public List<String> getAllLabels() {
        final List<String> labels = new ArrayList<>();
        for (DayOfWeek day : days) {
            labels.add(day.getLabel());
        }

        return labels;
    }

    public List<String> getSelectedLabels() {
        final List<String> labels = new ArrayList<>();
        for (DayOfWeek day : days) {
            if (day.isSelected()) {
                labels.add(day.getLabel());
            }
        }

        return labels;
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        holder.bind(days[position]);
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.dayOfWeekItem, parent, false);

        return new DayViewHolder(view, listener);
    }

    /**
     * A day is selected when its label equals an entry of selectedLabels; entries naming no day
     * are ignored, and an empty list deselects all.
     */
    public void setSelectedLabels(List<String> selectedLabels) {
        for (DayOfWeek day : days) {
            final boolean isSelected = selectedLabels.contains(day.getLabel());
            day.setSelected(isSelected);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return days.length;
    }

    protected class DayViewHolder extends RecyclerView.ViewHolder {
        private CheckboxLayoutBinding binding;
        private DayOfWeekSelectionListener listener;

        public DayViewHolder(@NonNull View itemView, DayOfWeekSelectionListener listener) {
            super(itemView);
            binding = CheckboxLayoutBinding.bind(itemView);
            this.listener = listener;
        }

        private void onItemClicked(DayOfWeek day, View view) {
            // Example: with only Monday selected, a click on Monday would give selection false and
            // is ignored, while a click on Tuesday selects it and notifies the listener.
            final boolean selection = !day.isSelected();
            // the last selected day cannot be deselected
            if (isSingleDaySelected() && !selection) {
                return;
            }

            // Only this row's checkbox and flag change here; other rows are not rebound.
            binding.checkBox.setChecked(selection);
            day.setSelected(selection);

            listener.onDaySelected(day, selection);
        }

        void bind(DayOfWeek day) {
            binding.checkBoxLabel.setText(day.getLabel());
            binding.checkBox.setChecked(day.isSelected());
            // The click listener is replaced on each bind, so a recycled row always acts on the
            // day it currently shows.
            itemView.setOnClickListener(view -> onItemClicked(day, view));
        }
    }
}
