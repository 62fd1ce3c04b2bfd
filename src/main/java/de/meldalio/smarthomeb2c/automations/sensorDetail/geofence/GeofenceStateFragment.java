/*
 * Screen for picking a geofence trigger: a spinner of ScaleConfig values plus a single-choice list
 * of geofence entries, both filled by GeofenceStatePresenter through GeofenceStateView callbacks.
 * onCreate injects dependencies and binds the presenter. onViewCreated wires the views and passes
 * the bundle written by newInstance to presenter.initialize, and onDestroy unbinds. Confirm sends
 * the spinner's key and the chosen geofence key to presenter.submit. The presenter then reports
 * the outcome through showGeofenceState, which is forwarded to the listener. Close only runs the
 * optional dismiss callback, while closeScreen dismisses through the shared dialog helper.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.geofence;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SpinnerListBinding2;
import de.meldalio.smarthome.android.data.automations.triggers.GeofenceState;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import geofence.GeofenceStatePresenter;
import geofence.GeofenceStateView;
import app.ui.listeners.Dismissable;
import app.resources.LayoutIds;
import automation.rules.DeviceItem;
import app.chart.scale.ScaleConfig;
import values.StatesAdapter;
import values.StateSelectionListener;

import java.util.List;

import javax.inject.Inject;

public class GeofenceStateFragment extends BaseFragment implements GeofenceStateView {

    /**
     * Filled directly by GeofenceStateFragmentInjector, so it must stay non-private and in this
     * package.
     */
    @Inject
    GeofenceStatePresenter presenter;

    @Inject
    Utils utils;

    /**
     * Optional; onCloseClicked does nothing while it is unset.
     */
    private Dismissable closeCallback;

    /**
     * Optional; presenter results passed to showGeofenceState are dropped while it is unset.
     */
    private StateSelectionListener listener;
    /**
     * Created only in showGeofenceItems, so submitting requires that callback to have run first.
     */
    private GeofenceStateAdapter adapter;
    RecyclerView recyclerView;
    Spinner spinner;
    TextView statusText;

    /**
     * Public and empty so the system can recreate the fragment; create instances with newInstance,
     * which fills the arguments onViewCreated reads.
     */
    public GeofenceStateFragment() {
    }

    void onCloseClicked() {
        if (closeCallback != null) {
            closeCallback.onDismiss();
        }
    }

    void onSubmitClicked() {
        // The cast holds because the spinner's StatesAdapter is built from the ScaleConfig list
        // given to showScaleConfigs.
        ScaleConfig scaleConfig = (ScaleConfig) spinner.getSelectedItem();
        // Precondition for submitting: a geofence row must be enabled, since getSelectedItem
        // returns null when none is.
        ScaleConfig trigger = adapter.getSelectedItem();
        presenter.submit(scaleConfig.getKey(), trigger.getKey());
    }

    public void setCloseCallback(Dismissable callback) {
        closeCallback = callback;
    }

    public void setListener(StateSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showGeofenceState(String deviceName, GeofenceState state) {
        if (listener != null) {
            listener.onStateSelected(deviceName, state);
        }
    }

    @Override
    public void showScaleConfigs(List<ScaleConfig> values) {
        StatesAdapter spinnerAdapter = new StatesAdapter(getContext(), values);
        spinner.setAdapter(spinnerAdapter);
        // Preselects whatever position the new StatesAdapter reports as selected.
        spinner.setSelection(spinnerAdapter.getSelectedPosition());
    }

    @Override
    public void closeScreen() {
        utils.getDialogHelper().dismiss();
    }

    @Override
    public void showGeofenceItems(List<ScaleConfig> configs) {
        // Each call replaces the adapter, so any earlier row choice is discarded along with the
        // old list.
        this.adapter = new GeofenceStateAdapter(configs);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public void showStatus(String status) {
        statusText.setText(status);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bindView, because the presenter field is null until then.
        BraderoApplication.getInstance().getHomeComponent().injectGeofenceState(this);
        presenter.bindView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_geofence_state, container, false);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the fragment is torn down so it stops calling back into
        // this view.
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpinnerListBinding2 binding = SpinnerListBinding2.bind(view);
        bindViews(binding);
        initListeners(binding);
        // Requires the bundle from newInstance. A fragment created any other way has null
        // arguments, and the reads below then throw.
        Bundle arguments = getArguments();
        String id = arguments.getString("trigger_id_arg");
        String deviceType = arguments.getString("device_type_arg");
        String deviceState = arguments.getString("device_state_arg");
        String geofenceId = arguments.getString("device_parameter_arg");
        // Called after the views are bound, so presenter callbacks can already use the spinner,
        // list and status text.
        presenter.initialize(id, deviceType, deviceState, geofenceId);
    }

    private void initListeners(SpinnerListBinding2 binding) {
        binding.header.confirmButton.setOnClickListener(view -> onSubmitClicked());
        binding.header.closeButton.setOnClickListener(view -> onCloseClicked());
    }

    private void bindViews(SpinnerListBinding2 binding) {
        statusText = binding.header.titleText;
        spinner = binding.filterSpinner;
        recyclerView = binding.itemRecycler;
    }

    /**
     * The keys written here must match the ones onViewCreated reads. triggerState's state must be
     * a GeofenceState, or the cast below throws ClassCastException.
     */
    public static GeofenceStateFragment newInstance(DeviceItem triggerState) {
        Bundle bundle = new Bundle();
        bundle.putString("trigger_id_arg", triggerState.getUuid());
        bundle.putString("device_type_arg", triggerState.getType().getText());
        bundle.putString("device_state_arg", triggerState.getState().getValue());
        bundle.putString("device_parameter_arg", ((GeofenceState) triggerState.getState()).getGeofenceId());
        GeofenceStateFragment fragment = new GeofenceStateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
