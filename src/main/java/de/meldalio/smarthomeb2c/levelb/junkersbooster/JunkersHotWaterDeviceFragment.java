/*
 * A fragment shows one on/off toggle for a hot-water device and serves as its HotWaterView.
 * onCreate reads the device id, then injects and binds the presenter. onViewCreated binds the
 * toggle row and starts loading, and showSwitchOn and showSwitchOff set the toggle, icon and
 * label. A toggle by the user goes to presenter.setSwitchState. When the view is torn down the
 * binding is cleared and the presenter stopped, while unbinding waits for onDestroy.
 */
package de.meldalio.smarthomeb2c.levelb.junkersbooster;

import app.hotwater.mvp.HotWaterPresenterContract;
import app.hotwater.mvp.HotWaterView;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.ui.binding.ToggleRowBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

public class JunkersHotWaterDeviceFragment extends BaseFragment implements HotWaterView {
    private String deviceId;
    private ToggleRowBinding binding;
    HotWaterPresenterContract presenter;

    /**
     * This is reached only by user taps, because the show methods detach the listener while they
     * set the state.
     */
    private void onSwitchToggled(CompoundButton button, boolean checked) {
        presenter.setSwitchState(checked);
    }


    // HotWaterView
    @Override
    public void showSwitchOn() {
        // The checked listener is detached around setChecked, so showing a state does not call
        // setSwitchState.
        binding.toggle.setOnCheckedChangeListener(null);
        binding.toggle.setChecked(true);
        binding.toggle.setOnCheckedChangeListener(this::onSwitchToggled);
        binding.label.setAlpha(1);
        binding.icon.setImageResource(DrawableIds.hot_water_on);
        binding.label.setText(getString(StringIds.hot_water_on));
    }

    @Override
    public void showSwitchOff() {
        binding.toggle.setOnCheckedChangeListener(null);
        binding.toggle.setChecked(false);
        binding.toggle.setOnCheckedChangeListener(this::onSwitchToggled);
        // The off state dims the label to half alpha, and showSwitchOn restores full alpha.
        binding.label.setAlpha(0.5f);
        binding.icon.setImageResource(DrawableIds.hot_water_off);
        binding.label.setText(getString(StringIds.hot_water_off));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getString returns null when the key is missing, and that null goes to loadDevice
        // unchanged.
        deviceId = getArguments().getString("extra_key_id");

        // inject presenter
        BraderoApplication.getInstance().getDeviceComponent().inject(this);

        // bind view
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Nothing is bound here. The show methods need binding, which exists only from
        // onViewCreated until onDestroyView.
        View view = inflater.inflate(LayoutIds.fragment_junkers_hot_water, container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.unbindView();
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared before the presenter is stopped, so later show calls cannot touch
        // the old view through it.
        binding = null;

        super.onDestroyView();

        presenter.stop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = ToggleRowBinding.bind(view);

        // The listener is attached only after the binding exists, and before loadDevice; states
        // shown by the presenter do not reach it.
        binding.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchToggled(buttonView, isChecked));

        // start loading stuff
        presenter.loadDevice(deviceId);
    }

}
