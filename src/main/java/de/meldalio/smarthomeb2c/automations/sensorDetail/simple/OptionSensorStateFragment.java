/*
 * A bottom sheet that lists selectable options for one sensor device and passes the user's choice
 * on to a listener. newInstance puts the device's id, name, type and state text into the
 * arguments, and adds float values when the state is a RangeState. onCreate injects dependencies
 * and binds the presenter. onViewCreated then builds the list and reads the arguments so the
 * presenter can load the device. The presenter fills rows through showItems, and a tapped row goes
 * to presenter.selectItem. The presenter's answer comes back through showState or showOption,
 * which call the StateSelectionListener and close the sheet.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.simple;

import app.resources.DimenIds;
import app.resources.LayoutIds;

import app.ui.binding.TitleListBinding;

import automation.rules.DeviceItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chart.scale.ScaleConfig;
import app.devicemodel.action.ActionOption;
import values.StateSelectionListener;
import app.ui.itemselect.ItemSelectAdapter;
import app.ui.itemselect.ItemSelectPresenter;
import app.ui.itemselect.ItemSelectView;

import de.meldalio.smarthome.android.data.automations.triggers.RangeState;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthomeb2c.automations.commons.BaseBottomSheetDialogFragment;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

import java.util.List;

public class OptionSensorStateFragment extends BaseBottomSheetDialogFragment implements ItemSelectView {

    public static final String TAG = "OptionSensorStateFragment";
    /**
     * These four fields are package-private so OptionSensorStateFragmentInjector, in the same
     * package, can assign presenter and layoutConfiguration.
     */
    TextView nameText;
    RecyclerView recyclerView;
    LayoutConfiguration layoutConfiguration;
    ItemSelectPresenter presenter;

    private ItemSelectAdapter adapter;
    /**
     * This may stay null; showState and showOption then do nothing.
     */
    private StateSelectionListener listener;

    /**
     * Method to check if all required arguments are passed within bundle.
     *
     * @param bundle The arguments.
     * @return The result of the check
     */
    private boolean hasRequiredArguments(Bundle bundle) {
        // device_state_arg is not checked here, so a bundle without it still passes and null
        // reaches presenter.loadDevice as the state.
        return bundle != null &&
                bundle.containsKey("device_id_arg") &&
                bundle.containsKey("device_name_arg") &&
                bundle.containsKey("device_type_arg");
    }

    /**
     * Method to read the arguments and call the corresponding method from presenter to load the device state.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        // If any required key is missing, the presenter never loads and the list stays empty.
        if (hasRequiredArguments(bundle)) {
            String deviceName = bundle.getString("device_name_arg");
            String deviceId = bundle.getString("device_id_arg");
            String deviceState = bundle.getString("device_state_arg");

            // This is safe because onViewCreated calls bindViews before readArguments, so nameText
            // is already bound.
            nameText.setText(deviceName);

            presenter.loadDevice(deviceId, deviceState);
        }
    }

    /**
     * Method handle the clicks on options.
     *
     * @param position The position of option at list.
     */
    private void onOptionSelected(int position) {
        // A null id means the adapter has nothing selectable at that position; the sheet still
        // closes.
        String id = adapter.getSelectedId(position);
        if (id != null) {
            presenter.selectItem(id);
        }
        // The sheet is dismissed whether or not an item was passed to the presenter.
        dismiss();
    }

    /**
     * Calls getType().getText() and getState().getValue(), so the device needs a type and a state.
     * For a RangeState, the current and target values are also stored as floats.
     */
    public static OptionSensorStateFragment newInstance(DeviceItem deviceItem) {
        Bundle bundle = new Bundle();
        bundle.putString("device_id_arg", deviceItem.getUuid());
        bundle.putString("device_name_arg", deviceItem.getDisplayName());
        bundle.putString("device_type_arg", deviceItem.getType().getText());
        bundle.putString("device_state_arg", deviceItem.getState().getValue());

        if (deviceItem.getState() instanceof RangeState) {
            RangeState rangeState = (RangeState) deviceItem.getState();
            bundle.putFloat("device_state_value_arg", rangeState.getCurrentValue());
            bundle.putFloat("device_state_range_arg", rangeState.getTargetValue());
        }

        OptionSensorStateFragment optionsFragment = new OptionSensorStateFragment();
        optionsFragment.setArguments(bundle);
        return optionsFragment;
    }

    private void bindViews(TitleListBinding binding) {
        nameText = binding.titleView;
        recyclerView = binding.recyclerView;

        // The adapter exists only after onViewCreated, and showItems relies on it being set.
        adapter = new ItemSelectAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A tapped row's position goes to onOptionSelected, which maps it to an id.
        adapter.setListener(position -> onOptionSelected(position));
    }

    public void setListener(StateSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showState(String deviceId, State state) {
        // With no listener set, the chosen state is dropped and dismiss is not called here.
        if (listener != null) {
            listener.onStateSelected(deviceId, state);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before bindView because presenter is only assigned during injection.
        BraderoApplication.getInstance().getHomeComponent().injectOptionSensorState(this);
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_option_sensor_state, container, false);
    }

    @Override
    public void onDestroy() {
        // The presenter is unbound before the base class tears down, so it cannot call back into a
        // destroyed view.
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TitleListBinding binding = TitleListBinding.bind(view);
        bindViews(binding);

        readArguments();
    }

    @Override
    public void showItems(List<ScaleConfig> items) {
        // getDimension returns pixels as a float; the cast drops the fraction.
        int sideBarWidth = (int) getResources().getDimension(DimenIds.sideBarWidth);

        adapter.setItems(items);

        // The sheet width is reapplied on every item update, using the tablet flag and the side
        // bar width.
        setSheetWidth(layoutConfiguration.isTabletLayout(), sideBarWidth);
    }

    @Override
    public void showOption(String deviceId, ActionOption actionOption) {
        if (listener != null) {
            listener.onActionOptionSelected(deviceId, actionOption);
            dismiss();
        }
    }
}
