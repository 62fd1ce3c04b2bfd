/*
 * Shows one plug device as the view of a PlugStatePresenter and lets the user switch it on or off.
 * onCreate reads the device id from the arguments, injects the presenter and binds this view.
 * onCreateView inflates the layout, wires the views and asks the presenter to load the plug, which
 * answers through showPlugOn or showPlugOff. Toggling the switch sends the new state to
 * setPlugState. Teardown is split: destroying the view unregisters the presenter, and destroying
 * the fragment unbinds it.
 */
package de.meldalio.smarthomeb2c.levelb.plug;

import app.ui.SwitchCheckedGuard;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import app.plug.PlugStatePresenter;
import app.plug.PlugStateView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import javax.inject.Inject;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;

/**
 * Takes care of displaying and controlling a plug device.
 */
public class PlugDetailsFragment extends BaseFragment implements PlugStateView {

    private SwitchCheckedGuard switchController;
    private String deviceId;
    private TextView offLabel;
    private TextView onLabel;

    /**
     * This pair marks the current state: the label for the state the plug is in gets 1, and the
     * other label gets 0.5.
     */
    private static float opaqueAlpha = 1F;
    private static float dimmedAlpha = 0.5F;

    @Inject
    PlugStatePresenter presenter;
    private ImageView icon;

    private void onSwitchToggled(final CompoundButton compoundButton, boolean checked) {
        presenter.setPlugState(checked);
    }

    private void bindViews(View view) {
        icon = view.findViewById(ResourceIds.ICON);
        offLabel = view.findViewById(ResourceIds.OFF_LABEL);
        onLabel = view.findViewById(ResourceIds.ON_LABEL);

        final SwitchCompat switchView = view.findViewById(ResourceIds.SWITCH);
        // The guard is built around both the switch and the toggle listener, and the presenter's
        // state changes go through its setCheckedSilently rather than straight to the switch.
        switchController = new SwitchCheckedGuard(switchView, (compoundButton, checked) -> onSwitchToggled(compoundButton, checked));
    }

    @Override
    public void showPlugOn() {
        icon.setImageResource(DrawableIds.PLUG_ON_ICON);
        switchController.setCheckedSilently(true);
        offLabel.setAlpha(dimmedAlpha);
        onLabel.setAlpha(opaqueAlpha);
    }

    @Override
    public void showPlugOff() {
        icon.setImageResource(DrawableIds.PLUG_OFF_ICON);
        switchController.setCheckedSilently(false);
        onLabel.setAlpha(dimmedAlpha);
        offLabel.setAlpha(opaqueAlpha);
    }

    @Override
    public void closeScreen() {
        fragmentActivity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceId = getArguments().getString("extra_key_id");
        // Injection must come before bindView, because presenter stays null until a component
        // fills it.
        BraderoApplication.getInstance().getDeviceComponent().inject(this);
        presenter.bindView(this);
    }

    @Override @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.FRAGMENT_PLUG_DETAILS, container, false);
        bindViews(v);
        // Loading starts only after bindViews, so the show callbacks find the icon, the labels and
        // the switch guard already set.
        presenter.loadPlug(deviceId);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unbindView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unregister();
    }

}
