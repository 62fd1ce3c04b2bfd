/*
 * Builds a vertical checkbox list from the weekDays string array plus an extra every-day row, and
 * reports the chosen days to an OnDaySelectionListener. After each row click the adapter calls
 * onDaySelected. The picker then either collapses the choice into the every-day state or reports
 * only the selected labels. It expects a listener through setListener before the first click, and
 * setViewModel restores a saved choice.
 */
package de.meldalio.smarthomeb2c.commons.view.dayPicker;

import app.resources.ArrayIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import de.meldalio.smarthomeb2c.automations.sensorDetail.time.entity.DayPickerViewModel;
import de.meldalio.smarthomeb2c.databinding.DayOfWeekVerticalPickerViewBinding;

import callbacks.DayOfWeekSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class DayOfWeekVerticalPicker extends LinearLayout implements DayOfWeekSelectionListener {
    /**
     * The adapter receives these same DayOfWeek objects as an array, so flags it sets show up here
     * too.
     */
    private final List<DayOfWeek> days = new ArrayList<>();
    private DayOfWeekAdapter adapter;
    private OnDaySelectionListener listener;
    private final DayOfWeekVerticalPickerViewBinding viewBinding;

    public DayOfWeekVerticalPicker(Context context) {
        super(context);
        viewBinding = DayOfWeekVerticalPickerViewBinding.inflate(LayoutInflater.from(context), this, true);
        initViews(context);
    }

    public DayOfWeekVerticalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewBinding = DayOfWeekVerticalPickerViewBinding.inflate(LayoutInflater.from(context), this, true);
        initViews(context);
    }

    public DayOfWeekVerticalPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewBinding = DayOfWeekVerticalPickerViewBinding.inflate(LayoutInflater.from(context), this, true);
        initViews(context);
    }

    private void initViews(Context context) {
        final String[] days = getResources().getStringArray(ArrayIds.weekDays);

        for (String label: days) {
            this.days.add(new DayOfWeek(label));
        }

        adapter = new DayOfWeekAdapter(this.days.toArray(new DayOfWeek[this.days.size()]), this);

        viewBinding.dayList.setAdapter(adapter);
        viewBinding.dayList.setLayoutManager(new LinearLayoutManager(context));

        // Tapping anywhere on the container row chooses every day.
        viewBinding.container.setOnClickListener(view -> onEverydayClicked());
    }

    /**
     * Every day is held as an empty row selection plus a ticked select-all box, yet the listener
     * still receives all labels.
     */
    private void onEverydayClicked() {
        viewBinding.selectAllBox.setChecked(true);
        adapter.clearSelection();

        final List<String> allRepeatedDays = adapter.getAllLabels();

        listener.onSelectionChanged(allRepeatedDays);
    }

    @Override
    public void onDaySelected(DayOfWeek day, boolean selected) {
        // True only when this click selected the last unselected day, because allDaysMatch(false)
        // is always false.
        final boolean allDaysMatchesSelection = adapter.allDaysMatch(selected);
        List<String> selectedDays;
        final CompoundButton selectAllBox = viewBinding.selectAllBox;

        // selecting every single day collapses into the "every day" option
        if (allDaysMatchesSelection) {
            selectAllBox.setChecked(true);
            adapter.clearSelection();
            selectedDays = adapter.getAllLabels();
        } else {
            selectAllBox.setChecked(false);
            selectedDays = adapter.getSelectedLabels();
        }

        listener.onSelectionChanged(selectedDays);
    }

    public void setListener(OnDaySelectionListener listener) {
        this.listener = listener;
    }

    public void setViewModel(DayPickerViewModel viewModel) {
        // A list of seven entries counts as every day and only ticks the select-all box; other
        // lists are matched to row labels by the adapter.
        if (viewModel.getDays().size() == 7) {
            viewBinding.selectAllBox.setChecked(true);
        } else {
            adapter.setSelectedLabels(viewModel.getDays());
        }
    }
}
