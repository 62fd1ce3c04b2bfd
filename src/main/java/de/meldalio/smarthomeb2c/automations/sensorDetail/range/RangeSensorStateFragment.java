/*
 * One page for choosing a sensor's range state: a spinner of ScaleConfig ranges plus a child
 * RangeSensorDetailFragment. onCreate injects dependencies and binds RangePresenter. onViewCreated
 * wires the views, subscribes to the shared range-type subject and passes the bundle to
 * presenter.initialize. The presenter calls back through showDeviceName, showRanges,
 * showRangeDetails and showUpdatedRanges. Spinner changes go to presenter.selectState, detail
 * updates arrive in onRangesUpdated and go to updateRanges, and confirm sends the selected key to
 * confirmState. The presenter's showState reply is forwarded to the listener.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.range;

import io.reactivex.subjects.BehaviorSubject;
import app.ui.binding.SpinnerFrameBinding;
import app.core.ErrorConsumer;
import app.ui.listeners.Dismissable;
import app.range.RangePresenter;
import app.range.RangeView;
import app.range.SensorData;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import automation.rules.DeviceItem;
import app.chart.scale.ScaleConfig;
import values.RangeSensorView;
import values.StatesAdapter;
import values.StateSelectionListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthomeb2c.automations.sensorDetail.range.detail.RangeSensorDetailFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class RangeSensorStateFragment extends BaseFragment implements RangeView, RangeSensorView {

    /**
     * Filled directly by RangeSensorStateFragmentInjector, so it must stay non-private and in this
     * package.
     */
    @Inject
    RangePresenter presenter;

    @Inject
    Utils utils;

    /**
     * Holds the subscription to the shared subject. It is cleared in onDestroyView because the
     * subject, owned by the pager adapter, outlives this view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    private Dismissable closeCallback;
    private StateSelectionListener listener;
    /**
     * Created in showRanges. showUpdatedRanges, selectRangeType and the spinner listener all use
     * it, so showRanges must come first.
     */
    private StatesAdapter adapter;

    private Spinner spinner;
    private TextView statusText;
    /**
     * Both subjects are null unless set by newInstanceWithSubjects, and they are not saved in the
     * bundle.
     */
    private BehaviorSubject<SensorData> valueSubject;
    private BehaviorSubject<String> rangeTypeSubject;

    void submitSelection() {
        ScaleConfig scaleConfig = (ScaleConfig) spinner.getSelectedItem();
        // Sends the key of the spinner's current ScaleConfig; the presenter answers through
        // showState.
        presenter.confirmState(scaleConfig.getKey());
    }

    public void setCloseCallback(Dismissable callback) {
        closeCallback = callback;
    }

    public void setListener(StateSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showDeviceName(String name) {
        statusText.setText(name);
    }

    @Override
    public void showState(String deviceName, RangeState state) {
        if (listener != null) {
            listener.onStateSelected(deviceName, state);
        }
    }

    @Override
    public void showRanges(List<ScaleConfig> values, String deviceName, float value, String rangeType) {
        adapter = new StatesAdapter(fragmentActivity, values);
        spinner.setAdapter(adapter);
        // Selects the entry whose position the adapter gives for the rangeType passed in.
        spinner.setSelection(adapter.positionOf(rangeType));
    }

    @Override
    public void showRangeDetails(String rangeSensor1, String rangeSensor2, float value1, float value2, String deviceName, float selectedValue) {
        // Without arguments the screen is closed instead of showing details.
        Bundle args = getArguments();
        if (args != null) {
            BehaviorSubject<String> subject = this.rangeTypeSubject;
            if (subject != null) {
                // Every subscriber to this shared subject, on this page and on the other page,
                // runs selectRangeType with deviceName, which moves its spinner to the adapter's
                // position for that string.
                subject.onNext(deviceName);
            }
            RangeSensorDetailFragment rangeSensorDetailFragment = RangeSensorDetailFragment.newInstance(
                    rangeSensor1, rangeSensor2, value1, value2, deviceName, selectedValue, args.getString("range_type_option"), this.valueSubject, this.rangeTypeSubject);
            // Hands this fragment to the detail fragment; this class implements RangeSensorView,
            // whose onRangesUpdated forwards to the presenter.
            rangeSensorDetailFragment.setChart(this);
            // replace swaps out any earlier detail fragment, so repeated calls do not stack them
            // in the container.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(ResourceIds.range_detail_container, rangeSensorDetailFragment)
                    .commit();
        } else {
            closeScreen();
        }
    }

    @Override
    public void showUpdatedRanges(List<ScaleConfig> rangeConfigs) {
        adapter.setItems(rangeConfigs);
    }

    @Override
    public void closeScreen() {
        // Dismisses through the shared dialog helper, not through closeCallback.
        utils.getDialogHelper().dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede bindView, because the presenter is null until injected.
        BraderoApplication.getInstance().getHomeComponent().injectRangeSensorState(this);
        presenter.bindView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_range_sensor_state, container, false);
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // clear rather than dispose keeps the container usable, so a recreated view can add a new
        // subscription.
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SpinnerFrameBinding binding = SpinnerFrameBinding.bind(view);
        bindViews(binding);
        initListeners(binding);
        if (rangeTypeSubject != null) {
            // BehaviorSubject delivers its latest value as soon as this subscribes, so
            // selectRangeType can run before presenter.initialize.
            disposables.add(rangeTypeSubject.subscribe(this::selectRangeType, new ErrorConsumer()));
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String id = arguments.getString("trigger_id_arg");
            String deviceType = arguments.getString("device_type_arg");
            String deviceState = arguments.getString("device_state_arg");
            // getFloat returns 0 when a key is missing.
            float startValue = arguments.getFloat("sensor_value_arg");
            float value = arguments.getFloat("sensor_range_arg");
            String rangeType = arguments.getString("range_type_option");
            presenter.initialize(id, deviceType, deviceState, startValue, value, rangeType);
        } else {
            closeScreen();
        }
    }

    /**
     * Declared to throw Exception so the method fits RxJava's Consumer signature.
     */
    private void selectRangeType(String rangeType) throws Exception {
        spinner.setSelection(adapter.positionOf(rangeType));
    }

    private void initListeners(SpinnerFrameBinding binding) {
        binding.toolbar.confirmButton.setOnClickListener(view -> submitSelection());
        binding.toolbar.closeButton.setOnClickListener(view -> {
            if (closeCallback != null) {
                closeCallback.onDismiss();
            }
        });
        binding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Spinner also fires this for the setSelection calls in showRanges and
                // selectRangeType, so the presenter hears about those selections too.
                presenter.selectState(adapter.getStringByPosition(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void bindViews(SpinnerFrameBinding binding) {
        spinner = binding.spinner;
        statusText = binding.toolbar.titleText;
    }

    public static RangeSensorStateFragment newInstance(DeviceItem triggerState, String rangeType) {
        Bundle bundle = new Bundle();
        // triggerState's state must be a RangeState, or this cast throws ClassCastException.
        RangeState state = (RangeState) triggerState.getState();
        bundle.putString("trigger_id_arg", triggerState.getUuid());
        bundle.putString("device_type_arg", triggerState.getType().getText());
        bundle.putString("device_state_arg", triggerState.getState().getValue());
        bundle.putFloat("sensor_value_arg", state.getCurrentValue());
        bundle.putFloat("sensor_range_arg", state.getTargetValue());
        bundle.putString("range_type_option", rangeType);
        RangeSensorStateFragment fragment = new RangeSensorStateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static RangeSensorStateFragment newInstanceWithSubjects(DeviceItem deviceItem, String rangeType, String deviceType, BehaviorSubject<SensorData> valueSubject, BehaviorSubject<String> rangeTypeSubject) {
        // Overrides only device_type_arg. For example, pager page 0 passes the LUX_SENSOR text and
        // page 1 passes "lux_sensor_outdoors", so the two pages differ only by that type.
        RangeSensorStateFragment fragment = newInstance(deviceItem, rangeType);
        fragment.valueSubject = valueSubject;
        fragment.rangeTypeSubject = rangeTypeSubject;
        Bundle arguments = fragment.getArguments();
        // newInstance always sets a bundle, so this branch is only a guard.
        if (arguments == null) {
            arguments = new Bundle();
            fragment.setArguments(arguments);
        }
        arguments.putString("device_type_arg", deviceType);
        return fragment;
    }

    @Override
    public void onRangesUpdated(float startValue, float value, String adc, Integer progress) {
        // Called from the detail fragment and forwarded unchanged to the presenter.
        presenter.updateRanges(startValue, value, adc, progress);
    }
}
