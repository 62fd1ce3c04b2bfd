/*
 * A screen for editing a time trigger: start time, end time and days. newInstance stores the
 * automation id and time-state id. onCreate injects the presenter, utils and layout configuration,
 * then binds the presenter. onViewCreated sets up the list and toolbar and asks the presenter to
 * load the time state, or navigates back when an id is missing. The presenter fills the list
 * through showItems. Save reads the picked values from the adapter and passes them to
 * presenter.save; the result returns as showSchedule, showSummary, showError or close.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.time;

import app.resources.LayoutIds;
import app.resources.StringIds;

import app.ui.binding.FragmentListBinding;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.automation.picker.DayPickerListener;
import app.schedule2.Schedule;
import app.schedule2.ScheduleTime;
import app.timeslot.TimeStatePresenter;
import app.timeslot.TimeStateView;
import app.ui.list2.ListItem;
import app.ui.listeners.Dismissable;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.SnackBarWrapper;

import java.util.ArrayList;
import java.util.List;

public class TimeStateFragment extends BaseFragment implements TimeStateView {

    /**
     * presenter, utils and layoutConfiguration are assigned by TimeStateFragmentInjector, so they
     * stay package-private.
     */
    TimeStatePresenter presenter;
    Utils utils;
    LayoutConfiguration layoutConfiguration;
    private RecyclerView recyclerView;
    private TimeStateAdapter adapter;

    /**
     * This listener receives new schedules through showSchedule, if one is set.
     */
    private DayPickerListener timePickerListener;
    private Dismissable navigationListener;

    private void bindListeners(FragmentListBinding binding) {
        // Save reads the current picker values from the adapter at click time.
        binding.toolbar.saveButton.setOnClickListener(v -> submitTimeRange());
        // Back only notifies the Dismissable; with no listener set, the click does nothing.
        binding.toolbar.backButton.setOnClickListener(v -> {
            if (navigationListener != null) {
                navigationListener.onDismiss();
            }
        });
    }

    public static TimeStateFragment newInstance(String automationId, String timeStateId) {
        Bundle bundle = new Bundle();
        bundle.putString("automation_id_arg", automationId);
        bundle.putString("time_state_id_arg", timeStateId);

        TimeStateFragment fragment = new TimeStateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupRecyclerView(FragmentListBinding binding) {
        recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // An empty ArrayList is used because updateItems clears and refills this same list.
        adapter = new TimeStateAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);

        binding.toolbar.titleText.setText(StringIds.timeStateTitle);
    }

    public void showError() {
        // The error snackbar is anchored to the list and placed differently on tablet layouts.
        SnackBarWrapper.make(getString(StringIds.timeStateError),
                SnackBarWrapper.SnackBarDuration.SHORT,
                fragmentActivity, SnackBarWrapper.SnackBarType.ERROR, Gravity.CENTER,
                recyclerView,
                layoutConfiguration.isTabletLayout())
                .build()
                .show();
    }

    void submitTimeRange() {
        // Start, end and days can each be null when the matching item is not in the list; they go
        // to presenter.save unchanged.
        ScheduleTime startTime = adapter.getStartTime();
        ScheduleTime endTime = adapter.getEndTime();
        List<String> days = adapter.getDays();
        presenter.save(startTime, endTime, days);
    }

    public void setNavigationListener(Dismissable navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void setTimePickerListener(DayPickerListener timePickerListener) {
        this.timePickerListener = timePickerListener;
    }

    @Override
    public void close() {
        // Unlike the back button, this navigates through the navigator rather than the Dismissable
        // listener.
        utils.getNavigator().goBack();
    }

    @Override
    public void showSummary() {
        if (navigationListener != null) {
            navigationListener.onDismiss();
        }
    }

    @Override
    public void showSchedule(Schedule newSchedule) {
        if (timePickerListener != null) {
            timePickerListener.onDayChanged(newSchedule);
        }
    }

    @Override
    public void showItems(List<ListItem> items) {
        adapter.updateItems(items);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getHomeComponent().injectTimeState(this);
        // Injection must come first because presenter is null until injectTimeState assigns it.
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutIds.fragment_time_state, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The presenter is released on detach, not on destroy, after the base class has detached.
        presenter.unbindView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentListBinding binding = FragmentListBinding.bind(view);
        setupRecyclerView(binding);
        bindListeners(binding);

        Bundle bundle = getArguments();

        // Sanity check
        if (bundle == null || !bundle.containsKey("automation_id_arg") ||
                !bundle.containsKey("time_state_id_arg")) {
            // Without both ids the screen cannot load, so it navigates back and skips
            // loadTimeState.
            close();
            return;
        }

        String automationId = bundle.getString("automation_id_arg");
        String timeStateId = bundle.getString("time_state_id_arg");
        presenter.loadTimeState(automationId, timeStateId);
    }
}
