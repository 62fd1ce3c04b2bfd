/*
 * Shows the action settings of one device inside a scene, automation or remote-button context.
 * onCreate reads the ids from the arguments and chooses an injector. onCreateView builds a
 * single-device pager, styles the tabs and wires Done and Cancel. Done hands the commit to the
 * current page when that page is an OnDoneClickListener, then posts DeviceUidUpdate and calls the
 * refresh listener. Every other outcome is reported through the Dismissable as a cancel. A
 * trigger-type context also gives the remote button to the controller and posts a TriggerEvent.
 */
package de.meldalio.smarthomeb2c.scenes.fragment;

import app.resources.ColorIds;
import app.resources.DimenIds;
import resources.FontIds;
import app.resources.LayoutIds;

import app.core.EventBus;
import core.TriggerEvent;

import app.devicemenu.DeviceRepository;
import app.devices.SceneStore;
import app.devices.reorder.DevicePagerAdapter;
import app.remote2.RemotePagePolicy;
import app.remote3.DeviceUidUpdate;
import app.remote3.RemoteControlDeviceRepository;
import app.remotecontrol2.OnDoneClickListener;
import databinding.FragmentSceneDeviceDetailsBinding;
import app.ui.listeners.Dismissable;
import callbacks.RefreshListener;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public class SceneDeviceDetailsFragment extends BaseFragment {

    /**
     * Argument keys shared with child fragments. EditSyladexFragment reads the same keys to choose
     * its injector.
     */
    public static String sceneIdExtra = "extra_key_scene_id";
    public static String automationIdExtra = "extra_key_automation_id";
    public static String deviceIdExtra = "extra_key_device_id";
    public static String triggerTypeExtra = "extra_key_trigger_type";
    public static String remoteButtonExtra = "extra_key_remote_button";
    public static String isOffDeviceExtra = "extra_key_is_off_device";
    // The names the device selection and DialogPresenter put the same arguments under.
    public static final String ARG_ID = "extra_key_device_id";
    /**
     * Several keys share one value, so in a Bundle they overwrite each other. ARG_ID and
     * ARG_DEVICE_ITEM both hold the device-id key, and ARG_CAPABILITY holds the scene-id key.
     */
    public static final String ARG_DEVICE_ITEM = "extra_key_device_id";
    public static final String ARG_SCENE_ID = "extra_key_scene_id";
    public static final String ARG_AUTOMATION_ID = "extra_key_automation_id";
    public static final String ARG_TRIGGER_ID = "extra_key_trigger_type";
    public static final String ARG_KEY = "extra_key_remote_button";
    public static final String ARG_OFF_DEVICE_SELECTION = "extra_key_is_off_device";
    public static final String ARG_DEVICE_OFF_SELECTION = "extra_key_is_off_device";
    public static final String ARG_CAPABILITY = "extra_key_scene_id";

    DeviceRepository deviceRepository;
    Utils utils;
    LayoutConfiguration layoutConfiguration;
    /**
     * onCreateView casts this to RemoteControlDeviceRepository when a trigger type is given, so
     * the injected instance must be of that type in that context.
     */
    SceneStore controller;
    Set<RemotePagePolicy> observers;
    FeatureFlags featureFlags;
    /**
     * Resolved in onCreate. Both colors stay 0 when the fragment has no arguments.
     */
    private int accentColor;
    private int textColor;
    private String sceneId;
    private String automationId;
    private String deviceId;
    private String triggerType;
    private String remoteButton;
    private DevicePagerAdapter pagerAdapter;
    private boolean offDevice;
    /**
     * Must be set through setDoneListener before Done is tapped on a page that handles it, because
     * onDone calls it unconditionally.
     */
    private RefreshListener doneListener;
    /**
     * Optional; notifyCancelled skips it when it is null.
     */
    private Dismissable listener;

    /**
     * Runs after setupPager and leaves alone the indicator color that setupPager chose. The int
     * casts truncate the dimensions to whole pixels.
     */
    private void styleTabs(FragmentSceneDeviceDetailsBinding detailsBinding) {
        int backgroundColor = getResources().getColor(ColorIds.tab_background);
        int indicatorHeight = (int) getResources().getDimension(DimenIds.tab_indicator_height);
        Typeface typeface = ResourcesCompat.getFont(getContext(), FontIds.tab_font);
        int textSize = (int) getResources().getDimension(DimenIds.tab_text_size);

        detailsBinding.tabs.setBackgroundColor(backgroundColor);
        detailsBinding.tabs.setDividerColor(this.accentColor);
        detailsBinding.tabs.setUnderlineColor(this.accentColor);
        detailsBinding.tabs.setIndicatorHeight(indicatorHeight);
        detailsBinding.tabs.setTextColor(this.textColor);
        detailsBinding.tabs.setTypeface(typeface);
        detailsBinding.tabs.setTextSize(textSize);
    }

    private void setupPager(FragmentSceneDeviceDetailsBinding detailsBinding) {
        // Without any context id or device id, no adapter is created. onDone then treats Done
        // like Cancel.
        if (sceneId == null && automationId == null && triggerType == null) {
            return;
        }

        if (deviceId == null) {
            return;
        }

        // An unknown id pops this screen off the parent back stack if it is attached. pagerAdapter
        // stays null, so a later Done acts as Cancel.
        DeviceModel displayDevice = deviceRepository.getDevice(deviceId);

        if (displayDevice == null) {
            if (isAdded()) {
                getParentFragmentManager().popBackStack();
            }
            return;
        }

        List<DeviceModel> displayDevices = Collections.singletonList(displayDevice);
        this.pagerAdapter = new DevicePagerAdapter(fragmentActivity, getChildFragmentManager(), displayDevices, sceneId, automationId, this.offDevice, utils, controller, this.observers, featureFlags, 0, remoteButton == null, remoteButton);
        detailsBinding.viewPager.setAdapter(pagerAdapter);

        // Two or more pages get the text-colored indicator and open on the adapter's start page. A
        // single page keeps the accent color and stays on the first page.
        boolean useDeviceActionBar = this.pagerAdapter.getCount() >= 2;

        if (useDeviceActionBar) {
            detailsBinding.tabs.setIndicatorColor(this.textColor);

            int currentItem = this.pagerAdapter.getStartPage();
            detailsBinding.viewPager.setCurrentItem(currentItem);
        } else {
            detailsBinding.tabs.setIndicatorColor(this.accentColor);
        }

        detailsBinding.tabs.setShouldExpand(true);
        detailsBinding.tabs.setViewPager(detailsBinding.viewPager);
        // The list holds exactly one device, so the title always comes from index 0.
        detailsBinding.includedBinding.title.setText(displayDevices.get(0).getName());
    }

    private boolean hasAutomationId(Bundle b) {
        // A key that is present but mapped to null counts as absent here, as it does in
        // hasSceneId.
        return b.containsKey(automationIdExtra) && b.getString(automationIdExtra) != null;
    }

    private boolean hasSceneId(Bundle b) {
        return b.containsKey(sceneIdExtra) && b.getString(sceneIdExtra) != null;
    }

    private void onDoneClick(FragmentSceneDeviceDetailsBinding binding, View view) {
        onDone(binding);
    }

    private void onCancelClick(View view) {
        notifyCancelled();
    }

    /**
     * The current page commits first; only after that are DeviceUidUpdate posted and the done
     * listener refreshed. A missing adapter, or a page that is not an OnDoneClickListener, is
     * handled like Cancel.
     */
    private void onDone(FragmentSceneDeviceDetailsBinding binding) {
        if (this.pagerAdapter == null) {
            notifyCancelled();
            return;
        }
        int view = binding.viewPager.getCurrentItem();
        Fragment fragment = this.pagerAdapter.getItem(view);

        if (fragment instanceof OnDoneClickListener) {
            OnDoneClickListener doneClickListener = (OnDoneClickListener) fragment;
            doneClickListener.onDoneClicked();
            EventBus.INSTANCE.post(new DeviceUidUpdate(deviceId));
            this.doneListener.onRefresh();
            // On tablets the screen stays open after Done. isAdded prevents popping the back stack
            // for a detached fragment.
            if (!this.layoutConfiguration.isTabletLayout() && isAdded()) {
                // only close fragment on phones
                getParentFragmentManager().popBackStack();
            }
        } else {
            notifyCancelled();
        }
    }

    /**
     * A null listener makes this a no-op.
     */
    void notifyCancelled() {
        if (this.listener != null) {
            this.listener.onDismiss();
        }
    }

    public void setListener(Dismissable listener) {
        this.listener = listener;
    }

    public void setDoneListener(RefreshListener doneListener) {
        this.doneListener = doneListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle b = getArguments();

        // Without arguments, nothing is read and no injection happens, so the injected fields stay
        // null.
        if (b == null) {
            return;
        }

        this.textColor = getResources().getColor(ColorIds.tab_text);

        this.accentColor = getResources().getColor(ColorIds.tab_accent);
        this.sceneId = b.getString(SceneDeviceDetailsFragment.sceneIdExtra);
        this.automationId = b.getString(SceneDeviceDetailsFragment.automationIdExtra);
        deviceId = getArguments().getString(SceneDeviceDetailsFragment.deviceIdExtra);
        triggerType = getArguments().getString(SceneDeviceDetailsFragment.triggerTypeExtra);
        remoteButton = getArguments().getString(SceneDeviceDetailsFragment.remoteButtonExtra);
        offDevice = b.getBoolean(SceneDeviceDetailsFragment.isOffDeviceExtra, false);

        // Injector precedence is automation id, then scene id, then remote button, otherwise the
        // plain device component. When both ids are set, the automation id wins.
        if (hasAutomationId(b)) {
            BraderoApplication.getInstance().getHomeComponent().injectSceneDeviceDetails(this);
        } else if (hasSceneId(b)) {
            BraderoApplication.getInstance().getVoiceComponent().injectSceneDeviceDetailsFragment(this);
        } else if (remoteButton != null) {
            BraderoApplication.getInstance().getSkillComponent().injectSceneDeviceDetails(this);
        } else {
            BraderoApplication.getInstance().getDeviceComponent().inject(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(fragmentActivity).inflate(LayoutIds.fragment_scene_device_details, container, false);
        FragmentSceneDeviceDetailsBinding binding = FragmentSceneDeviceDetailsBinding.bind(view);
        // setupPager needs the fields set in onCreate and may pop this screen if the device is
        // unknown. styleTabs runs after it.
        this.setupPager(binding);
        this.styleTabs(binding);

        binding.includedBinding.buttonDone.setOnClickListener((v) -> onDoneClick(binding, v));
        binding.includedBinding.buttonCancel.setOnClickListener((v) -> onCancelClick(v));

        // In a trigger-type context, the remote button is given to the controller as the virtual
        // button uid before the trigger type is posted on the event bus.
        if (triggerType != null) {
            ((RemoteControlDeviceRepository) controller).setVirtualButtonUid(remoteButton);
            EventBus.INSTANCE.post(new TriggerEvent(triggerType));
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pages are only torn down outside the trigger-type context, and only if setupPager
        // created an adapter.
        if (this.pagerAdapter != null && triggerType == null) {
            this.pagerAdapter.destroyItems();
        }
    }
}
