/*
 * Slider dialog for a roller shutter position from 0 to 100 percent in steps of 1, acting as the
 * view of a ShutterSettingsPresenter. onCreate chooses the injection component from the launch
 * arguments and binds the presenter. onViewCreated asks the presenter to load the shutter and may
 * schedule the shutter help tooltip. Values reach the presenter three ways: a preset tap through
 * onPresetClick, a committed slider level through commitLevel, and the done button through
 * onDoneClicked. The presenter sends the position back with showShutterValue, and the slider reads
 * it through readDeviceValue.
 */
package de.meldalio.smarthomeb2c.levelb.shutter;

import app.resources.ColorIds;
import app.resources.ResourceIds2;

import ui.helppopup.HelpPopupController;
import ui.helppopup.TooltipPopup;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import javax.inject.Inject;

import app.listeners2.PopupListener;
import app.remotecontrol2.OnDoneClickListener;
import app.shutter.ui.ShutterSettingsPresenter;
import app.shutter.ui.ShutterSettingsView;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dialog.AbstractSliderDetailsDialog;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.scenes.fragment.SceneDeviceDetailsFragment;
import de.meldalio.smarthomeb2c.situations.ui.listener.OnSensorPresetClick;
import de.meldalio.uikit.customfontviews.Font;

public class ShutterDetailsDialog extends AbstractSliderDetailsDialog implements OnSensorPresetClick, ShutterSettingsView, OnDoneClickListener {

    @Inject
    ShutterSettingsPresenter presenter;

    @Inject
    public NetworkManager networkManager;

    @Inject
    public PreferencesProvider preferencesProvider;

    @Inject
    LayoutConfiguration layoutConfiguration;

    @Inject
    Utils utils;

    /**
     * Read from the isOffDeviceExtra argument, false by default, and passed to loadShutter.
     */
    private boolean startedFromScene;
    /**
     * Stays null unless the arguments carry arg-switch_device_uuid. Any non-null value, even an
     * empty one, selects the skill component in onCreate.
     */
    private String switchDeviceUuid;

    /**
     * Adds five presets from 100 down to 0, each with the same color and outline icon font and
     * with its percentage as the value. With no context attached it returns without adding any.
     */
    private void addPresets() {
        if (getContext() == null) {
            return;
        }
        Typeface iconFont = ResourcesCompat.getFont(getContext(), Font.ICON_FONT_OUTLINE.getResource());
        bottomBar.addPreset(getString(ResourceIds2.PRESET_100), getResources().getColor(ColorIds.PRESET_COLOR), ColorIds.PRESET_ICON, iconFont, 100);
        bottomBar.addPreset(getString(ResourceIds2.PRESET_75), getResources().getColor(ColorIds.PRESET_COLOR), ColorIds.PRESET_ICON, iconFont, 75);
        bottomBar.addPreset(getString(ResourceIds2.PRESET_50), getResources().getColor(ColorIds.PRESET_COLOR), ColorIds.PRESET_ICON, iconFont, 50);
        bottomBar.addPreset(getString(ResourceIds2.PRESET_25), getResources().getColor(ColorIds.PRESET_COLOR), ColorIds.PRESET_ICON, iconFont, 25);
        bottomBar.addPreset(getString(ResourceIds2.PRESET_0), getResources().getColor(ColorIds.PRESET_COLOR), ColorIds.PRESET_ICON, iconFont, 0);
    }

    @Override
    public String getTitle() {
        return "%";
    }

    @Override
    public float readDeviceValue() {
        // Returns the last value set by showShutterValue, not a fresh read from the device.
        return sliderValue;
    }

    @Override
    public void onPresetClick(Object value) {
        presenter.onShutterChanged(value);
    }

    @Override
    protected String getValueFormat() {
        // No decimals, so a value of 37.6 shows as 38.
        return "%.0f";
    }

    @Override
    public int getPrimaryColorRes() {
        return ColorIds.PRIMARY_COLOR;
    }

    @Override
    public int getAccentColorRes() {
        return ColorIds.ACCENT_COLOR;
    }

    @Override
    public float getMaxValue() {
        return 100f;
    }

    @Override
    public float getMinValue() {
        return 0f;
    }

    @Override
    protected String getEmptyText() {
        return utils.getStringUtils().capitalize(getString(ResourceIds2.SHUTTER_EMPTY_TEXT));
    }

    @Override
    protected void bindViews(final View view) {
        super.bindViews(view);
        // Presets and their click listener are added after the base views are bound, and each
        // preset tap then reaches onPresetClick.
        addPresets();
        bottomBar.setOnPresetClickListener(this);
    }

    @Override
    public void showShutterValue(int value) {
        sliderValue = value;
        refresh();
    }

    @Override
    public void prepareLayout() {
        // Labeled rows at the five preset positions, each with a percent unit.
        addLabeledRow("0", "%", 0);
        addLabeledRow("25", "%", 25);
        addLabeledRow("50", "%", 50);
        addLabeledRow("75", "%", 75);
        addLabeledRow("100", "%", 100);
    }

    @Override
    protected boolean hidesAtMax() {
        // Besides answering true, this sets valueText to the capitalized shutter value text each
        // time it is called.
        valueText.setText(utils.getStringUtils().capitalize(getString(ResourceIds2.SHUTTER_VALUE_TEXT)));
        return true;
    }

    @Override
    public boolean showsExtraRow() {
        return true;
    }

    @Override
    public float getStepSize() {
        return 1;
    }

    @Override
    public void setLevel(float level) {

    }

    @Override
    public void commitLevel(float level) {
        // The cast truncates, so a level of 37.9 is sent as 37.
        presenter.setShutterValue((int) level);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        if (args != null) {
            final String sceneUUID = args.getString(SceneDeviceDetailsFragment.sceneIdExtra);
            final String automationUuid = args.getString(SceneDeviceDetailsFragment.automationIdExtra);
            startedFromScene = args.getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, false);
            switchDeviceUuid = getArguments().getString("arg-switch_device_uuid", null);
            // The component is chosen in this order: a non-empty scene id wins over a non-empty
            // automation id, which wins over a non-null switch device id. Otherwise, and when
            // there are no arguments at all, the device component is used. For example, arguments
            // with both a scene id and an automation id inject through the voice component, while
            // an empty scene id falls through to the next check.
            if (sceneUUID != null && !sceneUUID.isEmpty()) {
                BraderoApplication.getInstance().getVoiceComponent().injectShutterDetailsDialog(this);
            } else if (automationUuid != null && !automationUuid.isEmpty()) {
                BraderoApplication.getInstance().getHomeComponent().injectShutterDetails(this);
            } else if (switchDeviceUuid != null) {
                BraderoApplication.getInstance().getSkillComponent().injectShutterDetails(this);
            } else {
                BraderoApplication.getInstance().getDeviceComponent().inject(this);
            }

        } else {
            BraderoApplication.getInstance().getDeviceComponent().inject(this);
        }

        // Bind presenter
        presenter.bindView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unbindView();
    }

    @Override
    public void onDoneClicked() {
        presenter.onDoneClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // deviceId is the inherited dialog field, while startedFromScene and switchDeviceUuid were
        // set in onCreate.
        presenter.loadShutter(deviceId, startedFromScene, switchDeviceUuid);
        // The help flow runs only while the SHUTTER topic is reported as not yet displayed.
        if(!utils.getSceneUtils().wasDisplayed(HelpPopupController.HelpTopic.SHUTTER)){
            PopupListener listener = new PopupListener() {
                @Override
                public void onShow() {
                    // When the tooltip shows, the topic's help page opens in a web view fragment
                    // in the parent fragment manager, under the tag info_menu_faq_fragment.
                    CustomWebViewFragment dialog = CustomWebViewFragment.newInstance(utils.getSceneUtils().getHelpUrl(HelpPopupController.HelpTopic.SHUTTER),false);
                    utils.getDialogHelper().showFragment(getParentFragmentManager(), dialog, "info_menu_faq_fragment",false);
                }

                @Override
                public void onPopupAnchored(HelpPopupController.HelpTopic route, PopupWindow window) {
                }

                @Override
                public void onDismiss() {
                }
            };
            // The tooltip is anchored to container, placed above it and aligned to the top, and
            // the tablet layout flag is passed along.
            utils.getSceneUtils().scheduleShow(fragmentActivity,container, HelpPopupController.HelpTopic.SHUTTER, TooltipPopup.Placement.ABOVE, TooltipPopup.Alignment.TOP,false,600L, listener,layoutConfiguration.isTabletLayout());
        }
    }

}
