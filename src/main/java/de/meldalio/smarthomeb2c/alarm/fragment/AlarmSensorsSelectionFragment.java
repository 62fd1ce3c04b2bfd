/*
 * Dialog that lets the user choose sensors for one alarm profile, shown as two grids of rooms. The
 * presenter is bound in onCreate. In onViewCreated it receives the profile and the ordering flag
 * before the views are bound and the load starts. It answers with showSensors or showEmptyState.
 * Each toggle goes to the presenter, refreshes both grids and shows a toast. Save stores the
 * selection and dismisses the dialog, while the navigation button dismisses it without saving.
 */
package de.meldalio.smarthomeb2c.alarm.fragment;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.StringIds;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import app.alarm.AlarmRoom;
import app.alarm2.SemanticsPresenter;
import app.alarm2.SemanticsView;
import app.alarm4.SensorListAdapter;
import app.sensors.contract.ToggleListener;

import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.ExpandableGridViewNoCache;
import de.meldalio.smarthomeb2c.commons.view.dialog.BaseDialogFragment;
import de.meldalio.uikit.CustomToast;

import java.util.List;

public class AlarmSensorsSelectionFragment extends BaseDialogFragment implements ToggleListener, SemanticsView {

    @Inject
    Utils utils;

    @Inject
    AlarmSystemManager alarmSystemManager;

    @Inject
    SemanticsPresenter presenter;

    private String profileName;

    private ExpandableGridViewNoCache firstGrid;
    private ExpandableGridViewNoCache secondGrid;

    private SensorListAdapter firstAdapter;
    private SensorListAdapter secondAdapter;
    private Toolbar toolbar;
    private View loadingView;
    private boolean warningFirst;
    private ScrollView contentScroll;

    /**
     * The warning flag is stored as warning_first. It decides which title goes over the first grid
     * and inverts the toast wording.
     */
    public static AlarmSensorsSelectionFragment newInstance(String profileName, boolean warning) {
        AlarmSensorsSelectionFragment fragment = new AlarmSensorsSelectionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("profile_name", profileName);
        bundle.putBoolean("warning_first", warning);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BraderoApplication.getInstance().getSessionComponent().injectSensorsSelection(this);

        final Bundle arguments = getArguments();
        if (arguments != null) {
            profileName = arguments.getString("profile_name");
            warningFirst = arguments.getBoolean("warning_first");
        }

        presenter.bindView(this);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.fragment_alarm_sensors_selection;
    }

    /**
     * Background color of the dialog.
     */
    @Override
    protected int getBackgroundColor() {
        return ContextCompat.getColor(fragmentActivity, ColorIds.dialog_background);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter must know the profile and order before loadSensors is called.
        presenter.setProfile(profileName, warningFirst);

        bindViews(view);
        initListeners();
        presenter.loadSensors();

        // After the first layout the scroll to the top is posted, so it runs on a later pass of
        // the message queue.
        utils.getViewUtils().runOnLayout(view, this::scheduleScrollToTop);
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(v -> utils.getDialogHelper().dismissDialog());
        toolbar.setOnMenuItemClickListener(this::onSaveMenuClicked);
    }

    private void bindViews(View view) {
        toolbar = view.findViewById(ResourceIds.toolbar);
        toolbar.inflateMenu(MenuResources.toolbar_menu);

        TextView title = view.findViewById(ResourceIds.toolbar_title);
        title.setText(StringIds.alarm_sensor_selection_title);
        title.setTextSize(18);

        firstGrid = view.findViewById(ResourceIds.firstGrid);
        secondGrid = view.findViewById(ResourceIds.secondGrid);
        loadingView = view.findViewById(ResourceIds.loadingView);
        final TextView firstGridTitle = view.findViewById(ResourceIds.firstGridTitle);
        final TextView secondGridTitle = view.findViewById(ResourceIds.secondGridTitle);
        contentScroll = view.findViewById(ResourceIds.contentScroll);

        // Only the titles swap with the flag; the first grid always gets the selected rooms in
        // showSensors.
        if (warningFirst) {
            firstGridTitle.setText(StringIds.alarm_profile_warningSensorsText);
            secondGridTitle.setText(StringIds.alarm_profile_alarmSensorsText);
        } else {
            firstGridTitle.setText(StringIds.alarm_profile_alarmSensorsText);
            secondGridTitle.setText(StringIds.alarm_profile_warningSensorsText);
        }
    }

    /**
     * The selection is saved before the dialog is dismissed. Returning true marks the menu click
     * as handled.
     */
    private boolean onSaveMenuClicked(MenuItem item) {
        presenter.saveSelection();
        utils.getDialogHelper().dismissDialog();

        return true;
    }

    @Override
    public void showSensors(List<AlarmRoom> selectedRooms, List<AlarmRoom> unselectedRooms) {
        contentScroll.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        // The selected rooms go to the first grid with flag false, and the unselected rooms go to
        // the second with flag true. Both adapters report toggles back to this fragment.
        firstAdapter = new SensorListAdapter(fragmentActivity, selectedRooms, false, firstGrid, this, alarmSystemManager, utils);
        secondAdapter = new SensorListAdapter(fragmentActivity, unselectedRooms, true, secondGrid, this, alarmSystemManager, utils);

        firstGrid.setAdapter(firstAdapter);
        secondGrid.setAdapter(secondAdapter);

        // The scroll is reset again once the new grid content has been laid out.
        utils.getViewUtils().runOnLayout(contentScroll, this::scrollToTopAfterLayout);
    }

    @Override
    public void showEmptyState() {
        // The empty state reuses the loading view and hides the content entirely.
        contentScroll.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void scrollToTopAfterLayout() {
        contentScroll.scrollTo(0, 0);
    }

    private void scrollToTop() {
        contentScroll.scrollTo(0,0);
    }

    private void scheduleScrollToTop() {
        // post queues the scroll on the view's message queue, so it runs after the current layout
        // callback has returned.
        contentScroll.post(this::scrollToTop);
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        presenter.onViewDestroyed();
        super.onDestroyView();
    }

    @Override
    public void onToggleChanged(String sensorId, boolean selected) {
        presenter.setSensorSelected(sensorId, selected);
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();

        // The flip affects only the toast, after the presenter has received the real value. For
        // example, with warningFirst set, selected true shows the unselected message.
        if (warningFirst) {
            selected = !selected;
        }

        // fragmentActivity may be null if the fragment has been detached, so the toast is then
        // skipped.
        if (fragmentActivity != null) {
            String toastText = selected ? fragmentActivity.getString(StringIds.alarm_sensor_selected_message) : fragmentActivity.getString(StringIds.alarm_sensor_unselected_message);
            CustomToast.makeText(fragmentActivity, toastText, Toast.LENGTH_SHORT).show();
        }
    }
}
