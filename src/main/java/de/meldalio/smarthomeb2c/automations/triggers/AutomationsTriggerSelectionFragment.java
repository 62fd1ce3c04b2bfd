/*
 * Displays an automation's trigger list and routes each trigger to its detail screen. The screen
 * opens either as a dialog or, on layouts with a detail container, inline as a child fragment.
 * Dependencies are injected in onCreate before the presenter is bound. onViewCreated then builds
 * the views and adapter and hands the automation id from the arguments to the presenter, which
 * drives the screen through the SelectionView methods. Row changes from the adapter and results
 * from the detail screens come back here as listener callbacks and pass to the presenter
 * unchanged.
 */
package de.meldalio.smarthomeb2c.automations.triggers;

import analytics.ResultListener;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import app.remote2.PageResolver;

import app.ui.binding.RecyclerContentBinding;

import app.devices.reorder.FragmentHolder;

import app.triggers.ResultCallback;
import values.StateSelectionListener;

import app.ui.listeners.Dismissable;

import app.selectionlist.SelectionPresenter;
import app.selectionlist.SelectionView;

import app.schedule2.Schedule;

import app.items.ListItem;

import app.devicemodel.action.ActionOption;

import automation.rules.DeviceItem;
import automation.rules.StateValue;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.automations.sensorDetail.geofence.GeofenceStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.homeState.HomeStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.LuxMeterStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.RangeSensorStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.simple.OptionSensorStateFragment;
import de.meldalio.smarthomeb2c.automations.sensorDetail.time.TimeStateFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.List;
import java.util.Set;

/**
 * Shows the triggers of an automation and opens the detail screens used to configure them.
 */
public class AutomationsTriggerSelectionFragment extends BaseFragment implements SelectionView, BackKeyListener, Dismissable, StateSelectionListener {

    /**
     * Injected in onCreate; it is null until then, so bindView must follow injection.
     */
    SelectionPresenter presenter;
    /**
     * The resolvers that showMultipleSelection asks for detail screens.
     */
    Set<PageResolver> triggerGroups;
    /**
     * Held only as a field and not in the arguments; it may be null, which closeSelection checks.
     */
    private ResultListener closeCallback;
    Utils utils;

    RecyclerView recyclerView;
    TextView titleView;
    View actionButton;
    /**
     * Null when the binding has no empty-state part. Its presence decides whether
     * showChildFragment shows anything and whether showLoading hides anything.
     */
    View contentContainer;

    /**
     * Created in setupViews, so the SelectionView methods that use it need onViewCreated to have
     * run.
     */
    private AutomationsTriggerAdapter adapter;
    /**
     * Last fragment shown inline; showLoading removes it when it has been set by
     * showChildFragment.
     */
    private Fragment currentFragment;

    /**
     * Both header buttons end the selection: the action button reports to closeCallback and
     * dismisses the dialog, and the back button confirms through the presenter as a back key press
     * does.
     */
    private void bindListeners(final RecyclerContentBinding binding){
        binding.listItem.actionButton.setOnClickListener(view -> closeSelection());
        binding.listItem.backButton.setOnClickListener(view -> onBackKeyPressed());
    }

    /**
     * The automation id goes into the arguments under "automation_id_arg", the same key that
     * onViewCreated reads. The callback is only set on the instance.
     */
    public static AutomationsTriggerSelectionFragment newInstance(String automationId, ResultListener closeCallback) {
        final Bundle args = new Bundle();
        args.putString("automation_id_arg", automationId);
        final AutomationsTriggerSelectionFragment fragment = new AutomationsTriggerSelectionFragment();
        fragment.setCloseCallback(closeCallback);
        fragment.setArguments(args);
        return fragment;
    }

    private void setupViews(RecyclerContentBinding binding) {
        recyclerView = binding.recyclerView;
        titleView = binding.listItem.titleText;
        actionButton = binding.listItem.actionButton;
        contentContainer = binding.emptyState == null ? null : binding.emptyState.container;

        titleView.setText(StringIds.n3);
        // The fragment serves as both the text listener and the edit listener, so adapter events
        // arrive at onTextChanged and the AutomationEditListener methods below.
        adapter = new AutomationsTriggerAdapter(this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    // Only layouts with a detail container (tablet) show the detail screen inline.
    private void showChildFragment(Fragment fragment){
        // On phone layouts the passed fragment is dropped and neither the button nor
        // currentFragment changes.
        if (contentContainer == null) return;
        // The action button stays disabled while a detail screen is inline, until showLoading
        // enables it again.
        actionButton.setEnabled(false);
        currentFragment = fragment;
        contentContainer.setVisibility(View.VISIBLE);
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Replace keeps a single detail screen in the container, so a newer one displaces the
        // previous one.
        transaction.replace(ResourceIds.mi, fragment);
        transaction.commit();
    }

    void closeSelection() {
        if (closeCallback != null) {
            // Closing through the action button always reports onFailure, never a success, to the
            // caller.
            closeCallback.onFailure();
        }
        utils.getDialogHelper().dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before this line, because the presenter field is set by it.
        BraderoApplication.getInstance().getHomeComponent().injectTriggerSelection(this);
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_automations_trigger_selection, container, false);
    }

    @Override
    public void onDestroy() {
        // The view is unbound before the superclass teardown, so the presenter does not call back
        // into a destroyed fragment.
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerContentBinding binding = RecyclerContentBinding.bind(view);
        setupViews(binding);
        bindListeners(binding);
        // Requires arguments set through newInstance; getArguments() would be null otherwise.
        final String automationId = getArguments().getString("automation_id_arg");
        // Runs after setupViews, so the adapter exists when the presenter calls showItemList or
        // highlightItem.
        presenter.setAutomationId(automationId);
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void selectDevice(StateValue stateValue) {
        presenter.selectDevice(stateValue);
    }

    @Override
    public void highlightItem(String itemId) {
        // Marks the row with this id through the adapter's selection.
        adapter.selectDevice(itemId);
    }

    @Override
    public void showItemList(List<ListItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void showError(Throwable error) {
        utils.getAppDialogController().showErrorDialog(fragmentActivity.getSupportFragmentManager(), getString(StringIds.gb), error.getMessage());
    }

    @Override
    public void showLoading() {
        // Reverses what showChildFragment set up, and enables the action button again.
        actionButton.setEnabled(true);
        // On layouts without a container contentContainer is null and nothing is hidden.
        if (contentContainer != null) contentContainer.setVisibility(View.GONE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Removes currentFragment if showChildFragment has run first.
        if (currentFragment != null) transaction.remove(currentFragment);
        // Commits even when nothing was removed; currentFragment keeps its reference afterwards.
        transaction.commit();
    }

    @Override
    public void hideLoading() {
        // Uses the same dismiss as closeSelection and showSelection.
        utils.getDialogHelper().dismiss();
    }

    @Override
    public void showTriggerSaved(ListItem item) {
        // The saved item replaces the row with the same name, ignoring case; it is not added if no
        // row matches.
        adapter.replaceTrigger(item);
    }

    @Override
    public void onBackKeyPressed() {
        // The back key confirms the edits, while onDismiss cancels them.
        presenter.onConfirm();
    }

    @Override
    public void onDismiss() {
        presenter.onCancel();
    }

    @Override
    public void showTimeState(String triggerId, String automationId) {
        // Phone variant: the same fragment is passed as both listeners of the time dialog. The
        // tablet variants below build the same screen and show it inline.
        utils.getAppDialogController().showTimeStateDialog(fragmentActivity.getSupportFragmentManager(), triggerId, automationId, this, this);
    }

    @Override
    public void showTimeStateTablet(String triggerId, String automationId) {
        final TimeStateFragment fragment = TimeStateFragment.newInstance(triggerId, automationId);
        fragment.setTimePickerListener(this);
        fragment.setNavigationListener(this);
        showChildFragment(fragment);
    }

    @Override
    public void showGeofenceSensor(DeviceItem deviceItem) {
        utils.getAppDialogController().showGeofenceStateDialog(fragmentActivity.getSupportFragmentManager(), this, this, deviceItem);
    }

    @Override
    public void showGeofenceDetailsTablet(DeviceItem deviceItem) {
        GeofenceStateFragment fragment = GeofenceStateFragment.newInstance(deviceItem);
        fragment.setListener(this);
        fragment.setCloseCallback(this);
        showChildFragment(fragment);
    }

    @Override
    public void showHomeState(String automationId) {
        // The home state screen opens only as a dialog here, whatever the layout.
        HomeStateFragment.newInstance(automationId, this).show(fragmentActivity.getSupportFragmentManager(), HomeStateFragment.TAG);
    }

    @Override
    public void showLuxSensor(DeviceItem deviceItem, String triggerId) {
        utils.getAppDialogController().showLuxMeterStateDialog(fragmentActivity.getSupportFragmentManager(), this, this, deviceItem, triggerId);
    }

    @Override
    public void showLuxSensorTablet(DeviceItem deviceItem, String triggerId) {
        LuxMeterStateFragment fragment = LuxMeterStateFragment.newInstance(deviceItem, triggerId);
        fragment.setListener(this);
        fragment.setCallback(this);
        showChildFragment(fragment);
    }

    @Override
    public void onStateSelected(String automationId, State state) {
        presenter.changeTriggerState(automationId, state);
    }

    /**
     * Generic trigger rows from the adapter arrive here as name and expanded flag.
     */
    @Override
    public void onTriggerStateChanged(String triggerId, boolean enabled) {
        presenter.selectTrigger(triggerId, enabled);
    }

    @Override
    public void onEditModeChanged(boolean checked) {
        // The home state row arrives here with its expanded flag.
        presenter.selectHomeState(checked);
    }

    @Override
    public void onDayChanged(Schedule schedule) {
        presenter.changeTimeState(schedule);
    }

    @Override
    public void onTextChanged(String text) {
        presenter.onTextChanged(text);
    }

    /**
     * Time rows arrive here: the adapter passes the row name, its expanded flag and the selection
     * flag, in that order.
     */
    @Override
    public void onItemCheckedChanged(String deviceId, boolean enabled, boolean timeTriggerAvailable) {
        presenter.selectTimeModel(deviceId, enabled, timeTriggerAvailable);
    }

    public void setCloseCallback(ResultListener callBack) {
        closeCallback = callBack;
    }

    @Override
    public void showRangeSensor(DeviceItem deviceItem, String triggerId) {
        utils.getAppDialogController().showRangeSensorStateDialog(fragmentActivity.getSupportFragmentManager(), this, this, deviceItem, triggerId);
    }

    @Override
    public void showRangeSensorTablet(DeviceItem deviceItem, String triggerId) {
        RangeSensorStateFragment fragment = RangeSensorStateFragment.newInstance(deviceItem, triggerId);
        fragment.setListener(this);
        fragment.setCloseCallback(this);
        showChildFragment(fragment);
    }

    @Override
    public void onActionOptionSelected(String id, ActionOption option) {
        presenter.updateRangeValue(id, option);
    }

    @Override
    public void showSimpleSensor(DeviceItem actionSensor) {
        // The simple sensor screen opens only as a dialog; its listener feeds
        // onActionOptionSelected and the state callbacks.
        OptionSensorStateFragment fragment = OptionSensorStateFragment.newInstance(actionSensor);
        fragment.setListener(this);
        fragment.show(fragmentActivity.getSupportFragmentManager(), OptionSensorStateFragment.TAG);
    }

    @Override
    public void showMultipleSelection(DeviceModel multipleModel, String sceneName, State stateItem, String triggerId, boolean isTablet) {
        // Every trigger group that can handle the model contributes its own detail screen.
        for (PageResolver group : triggerGroups) {
            // A null holder means the group does not handle this model and is skipped.
            FragmentHolder holder = group.resolve(multipleModel, stateItem, false, triggerId);
            if (holder != null) {
                Fragment fragment = holder.getFragment();
                // Before showing, the fragment gets this screen as its result receiver.
                if (fragment instanceof ResultCallback) {
                    ((ResultCallback) fragment).onResult(this);
                }
                if (isTablet){
                    // If several groups return screens on a tablet, each replace displaces the
                    // previous one, so the screen shown last in the set's iteration order remains.
                    showChildFragment(fragment);
                } else {
                    utils.getDialogHelper().showFragment(fragmentActivity.getSupportFragmentManager(), fragment);
                }
            }
        }
    }

    @Override
    public void showSelection() {
        utils.getDialogHelper().dismiss();
    }

}
