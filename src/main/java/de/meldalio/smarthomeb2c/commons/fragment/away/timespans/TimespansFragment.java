/*
 * Shows the list of away timespans in a RecyclerView and opens the timespan editor through the app
 * navigator, passing this fragment along, to add or edit one. The list is copied in through
 * setTimespans before the view is created. The add buttons open the editor with no timespan, and a
 * row tap remembers the tapped timespan and opens the editor with it. Each overridden
 * SituationGenericListener callback adjusts the list, runs TimespanMapper.mergeSchedules over it,
 * refreshes the adapter and the empty state, and passes the result to both optional listeners.
 */
package de.meldalio.smarthomeb2c.commons.fragment.away.timespans;

import resources.R;
import app.schedule.TimespanMapper;
import app.listeners2.DeviceListener;
import app.devices.list.DeviceListAdapter;
import app.situation.SituationTimespan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.situations.ui.listener.SituationGenericListener;

import java.util.ArrayList;
import java.util.List;

public class TimespansFragment extends AbstractTimespansFragment {

    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private View addButton, emptyAddButton;
    private View emptyMessageView;
    Utils utils;
    LayoutConfiguration layoutConfiguration;
    /**
     * Created in onViewCreated; the listener callbacks call setItems on it, so they must not
     * arrive before the view exists.
     */
    private DeviceListAdapter timespanAdapter;

    private DeviceListener timespanChangeListener;
    /**
     * Owned copy from setTimespans, replaced by the result of mergeSchedules after every change.
     */
    private List<SituationTimespan> timespans;
    /**
     * Set by a row tap or by onSituationDeleted; onCreateSituation removes it from the list.
     */
    private SituationTimespan selectedTimespan;
    private SituationGenericListener listener;

    /**
     * Runs from onCreateView, so setTimespans must already have been called, because
     * updateVisibility reads the list.
     */
    private void bindViews(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_add);
        TextView toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.away_settings_text);
        recyclerView = rootView.findViewById(R.id.situations_timespans_recycler_view);
        emptyAddButton = rootView.findViewById(R.id.situations_timespans_empty_add_button);
        addButton = rootView.findViewById(R.id.situations_timespans_add_button);
        emptyMessageView = rootView.findViewById(R.id.situations_timespans_empty_message_view);
        updateVisibility();
    }

    /**
     * An empty list hides the list and the toolbar-area add button and shows the empty message
     * with its own add button; a non-empty list does the reverse.
     */
    private void updateVisibility() {
        if(timespans.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyAddButton.setVisibility(View.VISIBLE);
            addButton.setVisibility(View.GONE);
            emptyMessageView.setVisibility(View.VISIBLE);
        }
        else {
            addButton.setVisibility(View.VISIBLE);
            emptyMessageView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            emptyAddButton.setVisibility(View.GONE);
        }
    }

    /**
     * Both listeners are optional and each receives the current merged list.
     */
    private void notifyListeners() {
        if(listener != null) {
            listener.onSituationsLoaded(timespans);
        }
        if(timespanChangeListener != null) {
            timespanChangeListener.onDevicesLoaded(timespans);
        }
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(v -> {
            requireActivity().onBackPressed();
        });
        toolbar.setOnMenuItemClickListener(this::onAddMenuItemClicked);
        emptyAddButton.setOnClickListener(v -> {
            // Makes the same navigator call as onAddMenuItemClicked: no timespan and true.
            utils.getAppScreenNavigator().showTimespanConfiguration(fragmentActivity.getSupportFragmentManager(), null, this, true, layoutConfiguration.isTabletLayout());
        });
        // A null menu item is fine here because onAddMenuItemClicked ignores its argument.
        addButton.setOnClickListener(v -> onAddMenuItemClicked(null));
    }

    private boolean onAddMenuItemClicked(MenuItem menuItem) {
        utils.getAppScreenNavigator().showTimespanConfiguration(fragmentActivity.getSupportFragmentManager(), null, this, true, layoutConfiguration.isTabletLayout());
        return true;
    }

    /**
     * The position indexes timespans directly; this matches the adapter because every change
     * passes the same list to setItems.
     */
    private void onTimespanClicked(int position) {
        selectedTimespan = timespans.get(position);
        utils.getAppScreenNavigator().showTimespanConfiguration(fragmentActivity.getSupportFragmentManager(), selectedTimespan, this, false, layoutConfiguration.isTabletLayout());
    }

    @Override
    public void onSituationSelected(SituationTimespan situation) {
        // The returned timespan is added before merging, so mergeSchedules sees it alongside the
        // existing entries.
        timespans.add(situation);
        timespans = TimespanMapper.mergeSchedules(timespans);
        timespanAdapter.setItems(timespans);
        updateVisibility();
        notifyListeners();
    }

    @Override
    public void onCreateSituation() {
        // List.remove uses equals; if selectedTimespan is not in the list, nothing is removed and
        // only the re-merge and refresh happen.
        timespans.remove(selectedTimespan);
        timespans = TimespanMapper.mergeSchedules(timespans);
        timespanAdapter.setItems(timespans);
        updateVisibility();
        notifyListeners();
    }

    public void setTimespanChangeListener(DeviceListener timespanChangeListener) {
        this.timespanChangeListener = timespanChangeListener;
    }

    public void setListener(SituationGenericListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the list, so the add and remove calls here never change the caller's list.
     */
    public void setTimespans(List<SituationTimespan> timespans) {
        this.timespans = new ArrayList<>(timespans);
    }

    @Override
    public void onSituationDeleted(SituationTimespan situation) {
        // Does not add or remove anything; it records the timespan as selected, then re-merges and
        // redisplays the list.
        selectedTimespan = situation;
        timespans = TimespanMapper.mergeSchedules(timespans);
        timespanAdapter.setItems(timespans);
        updateVisibility();
        notifyListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection here sets utils and layoutConfiguration before onCreateView wires the buttons
        // that use them.
        BraderoApplication.getInstance().getAppComponent().injectTimespansFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_situations_timespans, container, false);
        bindViews(rootView);
        initListeners();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The adapter is built here, after onCreateView has bound recyclerView; row taps come back
        // through onTimespanClicked with the row position.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(fragmentActivity, LinearLayoutManager.VERTICAL, false);
        timespanAdapter = new DeviceListAdapter(fragmentActivity, this::onTimespanClicked, true, utils.getDateTimeUtils());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(timespanAdapter);

        timespanAdapter.setItems(timespans);
    }
}
