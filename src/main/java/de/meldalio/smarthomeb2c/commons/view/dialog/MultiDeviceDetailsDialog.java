/*
 * Shows one device group as a tabbed pager of device pages plus a list of options, acting as the
 * DevicesView that RemoteControlPresenter drives. onCreate injects dependencies, binds the
 * presenter and hands it the parent UUID from the arguments. onCreateView wires the views and then
 * calls presenter.onAttach, after which the presenter calls back into updateFolder, showRooms,
 * showItems and the other view methods. Taps on the list, the add button, the content view and the
 * close button go to the presenter, and onDestroy releases it.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.camera2.CameraList;
import app.camera2.CameraListState;
import app.camera2.LoginCamera;
import app.devicemenu.DeviceRepository;
import app.devicemenu.DevicesView;
import app.devicemenu.RemoteControlPresenter;
import app.ui.devices.ItemListAdapter;
import app.devices.reorder.DevicePagerAdapter;
import app.remote2.RemotePagePolicy;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import resources.ResourceIds;
import resources.StringIds;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.MenuItem2;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.fragment.DropdownMenuFragment;
import de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.adapter.NonSwipeablePagerAdapter;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.util.AppLauncher;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.tablet.PagerSlidingTabStrip;
import de.meldalio.uikit.customfontviews.Font;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class MultiDeviceDetailsDialog extends DropdownMenuFragment implements DevicesView, BackKeyListener {

    @Inject
    CloudStorageSession cloudSession;
    @Inject
    DashboardSync apiCallback;
    @Inject
    DeviceApi apiHelper;
    @Inject
    RemoteControlPresenter presenter;
    @Inject
    PreferencesProvider preferencesProvider;
    @Inject
    DeviceRepository deviceManager;
    @Inject
    Utils utils;
    @Inject
    AppLauncher dialogHelper;
    @Inject
    Set<RemotePagePolicy> listeners;
    @Inject
    FeatureFlags featureFlags;
    /**
     * Holds the pager view found under device_pager; updateFolder gives it a DevicePagerAdapter
     * and hands it to the tab strip, and setLoading toggles its paging.
     */
    private NonSwipeablePagerAdapter pagerAdapter;
    private PagerSlidingTabStrip tabStrip;
    private FrameLayout container;
    private TextView addButton;
    private ListView deviceList;
    private TextView statusText;
    /**
     * Read from the "childIndex" argument in onCreate; Bundle.getInt yields 0 when the key is
     * absent. Each DevicePagerAdapter built in updateFolder receives it.
     */
    private int childIndex;
    private TextView closeButton;

    /**
     * Must run after bindViews, which assigns every view used here. The add button and the content
     * view share one listener, so tapping either calls presenter.onSwipeToggle. List clicks pass
     * the row id, not its position, to the presenter.
     */
    private void bindListeners() {
        deviceList.setOnItemClickListener((parent, view, position, id) -> onDeviceItemClicked(parent, view, position, id));
        View.OnClickListener onClickListener = view -> presenter.onSwipeToggle();
        addButton.setOnClickListener(onClickListener);
        contentView.setOnClickListener(onClickListener);
        View.OnClickListener onCloseClick = view -> presenter.onBack();
        closeButton.setOnClickListener(onCloseClick);
    }

    /**
     * Uses tabStrip and utils, so it needs bindViews and injection first. Dimensions are truncated
     * to whole pixels. The indicator colour is left to updateFolder because it depends on the page
     * count.
     */
    private void applyTabStyle() {
        tabStrip.setBackgroundColor(ContextCompat.getColor(getContext(), ColorIds.tab_background));
        tabStrip.setDividerColor(ContextCompat.getColor(getContext(), ColorIds.tab_divider));
        tabStrip.setUnderlineColor(ContextCompat.getColor(getContext(), ColorIds.tab_divider));

        tabStrip.setIndicatorHeight((int) getResources().getDimension(DimenIds.tab_indicator_height));

        tabStrip.setTextColor(ContextCompat.getColor(getContext(), ColorIds.tab_text));
        tabStrip.setTypeface(utils.getFontHelper().getTypeface(Font.TEXT_STYLE_1));
        tabStrip.setTextSize((int) getResources().getDimension(DimenIds.tab_text_size));
    }

    /**
     * contentView is assigned here although it is not declared in this class, and bindListeners
     * relies on it.
     */
    private void bindViews(View rootView) {
        container = rootView.findViewById(ResourceIds.pager_container);
        pagerAdapter = rootView.findViewById(ResourceIds.device_pager);
        tabStrip = rootView.findViewById(ResourceIds.tab_strip);
        contentView = rootView.findViewById(ResourceIds.content_view);
        deviceList = rootView.findViewById(ResourceIds.device_list);
        statusText = rootView.findViewById(ResourceIds.folder_name);
        addButton = rootView.findViewById(ResourceIds.add_button);
        addButton.setText(StringIds.add_button_text);
        addButton.setVisibility(View.VISIBLE);
        closeButton = rootView.findViewById(ResourceIds.close_button);
    }

    /**
     * Returns true for an empty list, since the loop never runs.
     */
    private boolean allRemoteDevices(List<DeviceModel> devices) {
        for (DeviceModel model : devices) {
            if (model.getType() != DeviceType.REMOTE) {
                return false;
            }
        }
        return true;
    }

    private void onDeviceItemClicked(AdapterView parent, View view, int position, long id) {
        presenter.onOptionSelected(id);
    }

    /**
     * Returns the group's sorted devices, or for a Syladex group only the coordinator as a
     * one-element list.
     */
    private List<DeviceModel> filterDevices(DeviceGroup groupItem) {
        List<DeviceModel> devices = groupItem.getSortedDevices();
        // filter for only one Syladex device - coordinator
        if (DeviceType.SYLADEX_DEVICE == groupItem.getSortedDevices().get(0).getType()) {
            final List<DeviceModel> devicesOfParent = deviceManager.getDevicesOfParent(groupItem.getName());
            for (final DeviceModel model : devicesOfParent) {
                // Every device under the parent is cast to Syladex, so a non-Syladex child would throw
                // ClassCastException.
                Syladex syladexDevice = (Syladex) model;
                if (syladexDevice.getCoordinator()) {
                    return Collections.singletonList(syladexDevice);
                }
            }
        }

        return devices;
    }

    /**
     * The tab strip and the pager container show only in fullscreen. The status bar is hidden or
     * shown only on API 30 (R) and later; earlier versions leave it unchanged.
     */
    public void setFullscreen(boolean isFullscreen) {
        tabStrip.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        container.setVisibility(isFullscreen ? View.VISIBLE : View.GONE);
        if (isFullscreen) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireActivity().getWindow().getInsetsController().hide(WindowInsets.Type.statusBars());
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireActivity().getWindow().getInsetsController().show(WindowInsets.Type.statusBars());
            }

        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Passes the flag unchanged, so paging is enabled exactly while isLoading is true.
        pagerAdapter.setPagingEnabled(isLoading);
    }

    @Override
    public void showMessage(String title, String message) {
        // The presenter hands on the vendor app's package and its link (the app-link menu entry).
        dialogHelper.launchApp(getContext(), title, message);
    }

    @Override
    public void showEmptyState() {
        utils.getDialogHelper().dismissDialog();
    }

    @Override
    public void showProgress(boolean hasItems) {
        // With items the option list collapses; without, it expands.
        if (hasItems) {
            collapse(deviceList);
        } else {
            expand(deviceList);
        }
    }

    @Override
    public void onBackKeyPressed() {
        presenter.onBack();
    }

    @Override
    public void showFolderName(final String name) {
        statusText.setText(name);
    }

    @Override
    public void updateFolder(DeviceGroup groupItem, boolean showTabs) {
        final List<DeviceModel> subDevices = filterDevices(groupItem);

        // For remote controls every device after the first is removed in place from the list
        // filterDevices returned, and tabs are forced on. Example: three remotes become a single
        // page for the first one.
        if (allRemoteDevices(subDevices)) {
            // only display one tab for remote controls in multi device details view
            subDevices.subList(1, subDevices.size()).clear();
            showTabs = true;
        }

        DevicePagerAdapter adapter = new DevicePagerAdapter(
                getActivity(),
                getChildFragmentManager(),
                subDevices, utils, listeners, featureFlags, childIndex, true, null);
        pagerAdapter.setAdapter(adapter);
        // The adapter chooses the start page, which it derives from childIndex among other inputs.
        pagerAdapter.setCurrentItem(adapter.getStartPage());

        // with several pages, keep all of them loaded
        int pageCount = pagerAdapter.getAdapter().getCount();
        // Example: four pages give an offscreen limit of 3, so every page stays loaded from any
        // position. Only with two or more pages does the indicator get its own colour; a single
        // page uses the divider colour.
        if (pageCount >= 2) {
            pagerAdapter.setOffscreenPageLimit(pageCount - 1);
            tabStrip.setIndicatorColor(ContextCompat.getColor(getContext(),
                    ColorIds.tab_indicator));
        } else {
            tabStrip.setIndicatorColor(ContextCompat.getColor(getContext(), ColorIds.tab_divider));
        }
        tabStrip.setShouldExpand(showTabs);
        // Called after the adapter is set so that the strip builds its tabs from the new pages.
        tabStrip.setViewPager(pagerAdapter);
    }

    @Override
    public void showRooms(List<MenuItem2> rooms) {
        // fragmentActivity is used as the context; it is not declared in this class.
        ItemListAdapter adapter = new ItemListAdapter(fragmentActivity, rooms);
        deviceList.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede any use of presenter, and binding precedes onAttach in
        // onCreateView.
        BraderoApplication.getInstance().getDeviceComponent().inject(this);
        presenter.bindView(this);

        Bundle bundle = getArguments();
        // Arguments are required; without them creation fails. A missing "parentUUID" key gives
        // null for the UUID.
        if (bundle == null) {
            throw new IllegalArgumentException("no arguments");
        }
        String deviceUuid = bundle.getString("parentUUID");
        childIndex = bundle.getInt("childIndex");
        presenter.setDeviceUuid(deviceUuid);
        if (fragmentActivity instanceof MainMenuActivity) {
            ((MainMenuActivity) fragmentActivity).setBackKeyListener(null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: bindViews fills the fields that applyTabStyle and bindListeners use,
        // and presenter.onAttach runs last so its callbacks find the views ready.
        View rootView = inflater.inflate(LayoutIds.dialog_multi_device_details, container, false);
        bindViews(rootView);
        applyTabStyle();
        bindListeners();
        presenter.onAttach();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is shut down while still bound, and only then unbound.
        presenter.onDestroy();
        presenter.unbindView();
    }

    @Override
    public void showErrorMessage(String deviceId) {
        // Opens ManageDevicesFragment for the given device id under "argument_device_id_key" and
        // the tag "tag_config_device_fragment", then expands the option list.
        Bundle extras = new Bundle();
        extras.putString("argument_device_id_key", deviceId);
        final ManageDevicesFragment fragment = new ManageDevicesFragment();
        fragment.setArguments(extras);
        utils.getDialogHelper().showFragment(getParentFragmentManager(), fragment, "tag_config_device_fragment", true);
        expand(deviceList);
    }

    @Override
    public void showItems(List<LoginCamera> cameras) {
        // A logged-in session opens the logout screen with the cameras, the username and the
        // "Cloud.logout.enabled" flag. Otherwise the login preview opens with just the cameras.
        // Either way the option list is expanded afterwards.
        if (cloudSession.isLoggedIn()) {
            CameraListState model = new CameraListState(cameras,
                    cloudSession.getUsername(), featureFlags.is("Cloud.logout.enabled"));
            utils.getAppScreenNavigator().showCloudStorageLogout(fragmentActivity.getSupportFragmentManager(),
                    model);
        } else {
            CameraList model = new CameraList(cameras);
            utils.getAppScreenNavigator().showCloudStorageLoginPreview(fragmentActivity.getSupportFragmentManager(),
                    model);
        }
        expand(deviceList);
    }

}
