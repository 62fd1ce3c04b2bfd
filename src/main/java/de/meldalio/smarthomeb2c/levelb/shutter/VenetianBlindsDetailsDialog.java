/*
 * Slider dialog for venetian blinds from 0 to 100 percent in steps of 1, working with a
 * ShutterSettingsPresenter in the same way as the shutter dialog of this package. onCreate picks
 * the injection component from the launch arguments, binds the presenter and then hands the device
 * looked up in the injected DeviceRepository to the base dialog. onViewCreated loads the shutter
 * state and may schedule the help tooltip for the SHUTTER topic. Preset taps, committed slider
 * levels and the done button go to the presenter, which sends the position back through
 * showShutterValue.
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

import app.devicemenu.DeviceRepository;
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

public class VenetianBlindsDetailsDialog extends AbstractSliderDetailsDialog implements OnSensorPresetClick, ShutterSettingsView, OnDoneClickListener {

    @Inject
    public NetworkManager networkManager;

    @Inject
    public PreferencesProvider preferencesProvider;

    @Inject
    Utils utils;

    @Inject
    ShutterSettingsPresenter presenter;

    /**
     * Used once, in onCreate, to look up the device for deviceId.
     */
    @Inject
    DeviceRepository blindsMapper;

    @Inject
    LayoutConfiguration layoutConfiguration;

    private boolean startedFromScene;
    private String switchDeviceUuid;


    /**
     * Five presets in rising order from 0 to 100, each with its percentage as the value. Nothing
     * is added when no context is attached.
     */
    private void addPresets() {
        if (getContext() == null) {
            return;
        }
        Typeface iconFont = ResourcesCompat.getFont(getContext(), Font.ICON_FONT_OUTLINE.getResource());
        bottomBar.addPreset(getString(ResourceIds2.VENETIAN_PRESET_0), getResources().getColor(ColorIds.PRESET_COLOR), ColorIds.PRESET_ICON, iconFont, 0);
        bottomBar.addPreset(getString(ResourceIds2.VENETIAN_PRESET_25), getResources().getColor(ColorIds.PRESET_COLOR), ColorIds.PRESET_ICON, iconFont, 25);
        bottomBar.addPreset(getString(ResourceIds2.VENETIAN_PRESET_50), getResources().getColor(ColorIds.PRESET_COLOR), ColorIds.PRESET_ICON, iconFont, 50);
        bottomBar.addPreset(getString(ResourceIds2.VENETIAN_PRESET_75), getResources().getColor(ColorIds.PRESET_COLOR), ColorIds.PRESET_ICON, iconFont, 75);
        bottomBar.addPreset(getString(ResourceIds2.VENETIAN_PRESET_100), getResources().getColor(ColorIds.PRESET_COLOR), ColorIds.PRESET_ICON, iconFont, 100);
    }

    @Override
    public String getTitle() {
        return "%";
    }


    @Override
    public float readDeviceValue() {
        // Returns the last value sent by showShutterValue.
        return sliderValue;
    }

    @Override
    public void onPresetClick(Object value) {
        presenter.onShutterChanged(value);
    }

    @Override
    protected String getValueFormat() {
        // Whole numbers only, so 62.5 shows as 63.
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
        // Empty, where the shutter dialog supplies a capitalized string.
        return "";
    }

    @Override
    protected void bindViews(final View view) {
        super.bindViews(view);
        // Presets and their click listener are added after the base views are bound.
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
        // Labeled rows at 0, 25, 50, 75 and 100 with a percent unit, matching the preset values.
        addLabeledRow("0", "%", 0);
        addLabeledRow("25", "%", 25);
        addLabeledRow("50", "%", 50);
        addLabeledRow("75", "%", 75);
        addLabeledRow("100", "%", 100);
    }

    @Override
    protected boolean hidesAtMax() {
        // Answers false and leaves valueText alone.
        return false;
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
        // The cast truncates, so a level of 99.7 is sent as 99.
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
            // Same order as the shutter dialog: a non-empty scene id first, then a non-empty
            // automation id, then any non-null switch device id, and otherwise the device
            // component. The device component is also used when there are no arguments. The scene
            // and automation ids only pick the component here and are not kept.
            if (sceneUUID != null && !sceneUUID.isEmpty()) {
                BraderoApplication.getInstance().getVoiceComponent().injectVenetianBlindsDetailsDialog(this);
            } else if (automationUuid != null && !automationUuid.isEmpty()) {
                BraderoApplication.getInstance().getHomeComponent().injectVenetianBlindsDetails(this);
            } else if (switchDeviceUuid != null) {
                BraderoApplication.getInstance().getSkillComponent().injectVenetianBlindsDetails(this);
            } else {
                BraderoApplication.getInstance().getDeviceComponent().inject(this);
            }

        } else {
            BraderoApplication.getInstance().getDeviceComponent().inject(this);
        }

        // Bind presenter
        presenter.bindView(this);

        // Must follow injection, because blindsMapper is null until a component fills it. deviceId
        // is the inherited field, read after super.onCreate.
        super.setDevice(blindsMapper.getDevice(deviceId));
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads with the scene flag and the switch device id read in onCreate.
        presenter.loadShutter(deviceId, startedFromScene, switchDeviceUuid);
        // Uses the SHUTTER help topic, so it checks and schedules the same help entry as the
        // shutter dialog.
        if(!utils.getSceneUtils().wasDisplayed(HelpPopupController.HelpTopic.SHUTTER)){
            PopupListener listener = new PopupListener() {
                @Override
                public void onShow() {
                    // When the tooltip shows, the topic's help page opens in a web view fragment
                    // tagged info_menu_faq_fragment.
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
            // Anchored to container, placed above it and aligned to the top, with the tablet
            // layout flag passed through.
            utils.getSceneUtils().scheduleShow(fragmentActivity,container, HelpPopupController.HelpTopic.SHUTTER, TooltipPopup.Placement.ABOVE, TooltipPopup.Alignment.TOP,false,600L, listener,layoutConfiguration.isTabletLayout());
        }
    }
}
