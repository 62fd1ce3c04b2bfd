/*
 * Shows a thermostat setpoint dialog on top of the slider base class, passing user actions to an
 * injected SensorPresenter and showing what the presenter sends back. onCreate picks one of three
 * dependency components from the fragment arguments and only then binds the presenter, so later
 * presenter calls depend on that order. bindViews wires the refresh button to an info overlay that
 * a shared Handler and Runnable hide after three seconds. Recent values arrive as a JSONArray and
 * become bottom-bar presets whose Float payload comes back through onPresetClick.
 */
package de.meldalio.smarthomeb2c.levelb.thermostat;

import app.resources.ColorIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import app.remotecontrol2.OnDoneClickListener;

import app.sensor.ActionsAdapter;
import app.sensor.SensorPresenter;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractSliderDetailsDialog;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.situations.ui.listener.OnSensorPresetClick;

import org.json.JSONArray;

/**
 * Details dialog for a thermostat actor: temperature slider, recent value presets and an info view.
 */
public class ThermostatActorDetailsDialog extends AbstractSliderDetailsDialog implements OnSensorPresetClick, ActionsAdapter, OnDoneClickListener{

    /**
     * Time after which the info view is hidden again, in milliseconds.
     */
    private final static int INFO_DURATION = 3000;


    /**
     * Package-private so the members injector in this package can assign it; reports entries that
     * addRecentValues fails to parse.
     */
    SentryHelper sentryHelper5;

    /**
     * Supplies the temperature formatter used for preset labels and the value text; injected, and
     * package-private for the same reason.
     */
    Utils utils;

    private TextView valueText2;

    private View refreshButton, infoView;

    /**
     * Created in bindViews and used only to schedule hiding the info view.
     */
    private Handler handler;

    /**
     * Kept in a field because this::hideInfo yields a new object on each evaluation, and
     * removeCallbacks only cancels the exact instance that was posted.
     */
    private Runnable hideInfoRunnable;

    /**
     * True when the arguments mark the device as opened from a scene screen, false when the flag
     * is absent; passed on to loadDevice.
     */
    private boolean fromSceneScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();

        String id = bundle.getString(SceneDeviceDetailsFragment.sceneIdExtra);
        String automationId = bundle.getString(SceneDeviceDetailsFragment.automationIdExtra);
        fromSceneScreen = bundle.getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra,false);

        // A non-empty scene id selects the voice component, otherwise a non-empty automation id
        // selects the home component, otherwise the device component; null and empty ids are
        // treated alike.
        if (id != null && !id.isEmpty()) {
            BraderoApplication.getInstance().getVoiceComponent().injectThermostatActorDetailsDialog(this);
        } else {
            if (automationId != null && !automationId.isEmpty()) {
                BraderoApplication.getInstance().getHomeComponent().injectThermostatActorDetails(this);
            } else {
                BraderoApplication.getInstance().getDeviceComponent().inject(this);
            }
        }
        // Binding must follow injection, since presenter stays null until one of the components
        // fills it.
        presenter.bindView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with bindView in onCreate; the shorter view lifetime is covered separately by
        // onViewDestroyed in onDestroyView.
        presenter.unbindView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onViewDestroyed();
    }

    @Override
    public void onDoneClicked() {
        presenter.onDoneClicked();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads with deviceId from the base class and the scene flag read in onCreate.
        presenter.loadDevice(deviceId, fromSceneScreen);
    }

    /**
     * Click handler of the refresh button: tells the presenter, shows the info view and restarts
     * its hide timer.
     */
    private void showInfoTemporarily(View v) {
        presenter.onInfoShown();
        infoView.setVisibility(View.VISIBLE);

        // Removing the pending hide first means repeated taps restart the timer: taps at 0 ms and
        // 2000 ms hide the view at 5000 ms, not at 3000 ms.
        handler.removeCallbacks(hideInfoRunnable);
        handler.postDelayed(hideInfoRunnable, INFO_DURATION);
    }

    private void hideInfo() {
        if (infoView != null) {
            infoView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        return "°C";
    }

    /**
     * Returns the base class's slider value, which onLevelChanged keeps current; readDeviceValue
     * returns the same number.
     */
    @Override
    public float getCurrentValue() {
        return sliderValue;
    }

    @Override
    public float readDeviceValue() {
        return getCurrentValue();
    }

    @Override
    public void onPresetClick(Object value) {
        presenter.onPresetSelected(value);
    }

    @Override
    protected String getValueFormat() {
        // One decimal place, enough for the 0.5 step size; for example 20 becomes 20.0.
        return "%.1f";
    }

    @Override
    public void onStepSelected(int id) {
        // Passes the id both as the label text and as the last argument, with °C as the unit.
        addLabeledRow(String.valueOf(id), "°C", id);
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.thermostat_primary;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.thermostat_accent;
    }

    /**
     * Bounds of 5 to 30 °C; with the 0.5 step size this span is 50 steps, or 51 values counting
     * both ends.
     */
    @Override
    public float getMaxValue() {
        return 30f;
    }

    @Override
    public float getMinValue() {
        return 5f;
    }

    @Override
    public void onLevelChanged(float value) {
        // Stores the level before calling refresh; getCurrentValue and readDeviceValue return this
        // field.
        sliderValue = value;
        refresh();
    }

    @Override
    protected void bindViews(View v) {
        // The superclass binds its views first; bottomBar, used at the end, comes from the base
        // class.
        super.bindViews(v);

        refreshButton = v.findViewById(ResourceIds.refresh_button);
        valueText2 = (TextView) v.findViewById(ResourceIds.value_text);
        infoView = v.findViewById(ResourceIds.info_view);
        refreshButton.setOnClickListener(this::showInfoTemporarily);
        // Created here together with the click listener, so both exist before showInfoTemporarily
        // can first run.
        handler = new Handler();
        hideInfoRunnable = this::hideInfo;
        bottomBar.setOnPresetClickListener(this);
    }

    @Override
    public void prepareLayout() {
        presenter.onLayoutPrepared();
    }

    @Override
    public void showRefreshButton() {
        refreshButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void addRecentValues(JSONArray recentValues) {
        // Each array entry is handled in array order and adds at most one preset.
        for (int i = 0; i < recentValues.length(); i++) {
            if(recentValues.isNull(i)){
                // A JSON null still adds a preset, with no label, unit or payload and the flag set
                // to true.
                bottomBar.addPreset(null, null, 0, true, null);
            } else {
                try {
                    // Example: the entry "21.5" gives a label from the temperature formatter, unit
                    // °C and payload 21.5f, which later reaches onPresetClick.
                    String temp = recentValues.getString(i);
                    bottomBar.addPreset(utils.getTemperatureFormatter().formatStringValue(temp), "°C", getResources().getColor(ColorIds.preset_text), false, Float.valueOf(temp));
                }catch (Exception e){
                    sentryHelper5.captureExceptionWithMessage(e, "Failed to parse recent values json or NumberFormatException");
                }
            }
        }
    }

    @Override
    public boolean showsExtraRow() {
        return true;
    }

    @Override
    public float getStepSize() {
        return 0.5f;
    }

    @Override
    public void showValueText(String value) {
            // The presenter supplies the raw value as text; the shared formatter renders it before
            // it goes into the resource format string.
            valueText2.setText(String.format(getString(ResourceIds2.temperature_value_format), utils.getTemperatureFormatter().formatStringValue(value)));
    }

    @Override
    public void setLevel(float level) {
        // setLevel and commitLevel only pass the value to the presenter; neither changes
        // sliderValue, which only onLevelChanged sets.
        presenter.onLevelSelected(level);
    }

    @Override
    public void commitLevel(float level) {
        presenter.onLevelCommitted(level);
    }

    /**
     * Injected presenter used by the lifecycle and user callbacks; package-private for the members
     * injector and null until the injection in onCreate.
     */
    SensorPresenter presenter;

}
