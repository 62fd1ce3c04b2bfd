/*
 * Screen for a house sitter: a switch turns it on or off, and a header, status text and device
 * list show what a HouseSitterContract presenter reports through the ControlView show methods. On
 * phones the list is up to three inflated thumbnails plus a more button that opens
 * HouseSitterDetailsDialog; on tablets it is a RecyclerView fed by a DeviceListAdapter. Each
 * phone/tablet branch checks layoutConfiguration again, because only the matching one of
 * deviceContainer or recyclerView is looked up. Device choice runs through a selection popup whose
 * result arrives in onDevicesSelected, is recorded in the pref_virtual_resident_configured
 * preference and is passed to the presenter.
 */
package de.meldalio.smarthomeb2c.housesitter.fragment;

import residents.HouseSitterContract;

import app.views.ControlView;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.SoundResourceIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Item;

import app.scenes.callbacks.DeviceSelectionListener;

import app.presentation3.DeviceCollection;

import app.ui.list.DeviceListAdapter;
import app.ui.list.SpacingItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.emptydataset.HouseSitterNotConfiguredView;
import de.meldalio.smarthomeb2c.freemium.availability.FreemiumAvailability;
import de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog;

import housesitter.HouseSitterManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

public class HouseSitterFragment extends BaseFragment
        implements ControlView, DeviceSelectionListener, DeviceCollection {
    /**
     * Source of the selected devices, the sitters list and the grouped devices.
     */
    public HouseSitterManager dataSource;
    /**
     * Resolves item names to device models and room ids to rooms for the phone thumbnails.
     */
    public DeviceRegistry remoteControls;
    HouseSitterContract presenter;
    DashboardSync businessApi;
    /**
     * Decides phone versus tablet layout; every branch on it must agree with the choice made in
     * initDeviceList.
     */
    LayoutConfiguration layoutConfiguration;
    DeviceApi api;
    PreferencesProvider preferences;
    HomePresence homePresence;
    Utils utils;
    FreemiumAvailability freemiumAvailability;
    private Toolbar toolbar;
    private MenuItem editMenuItem;
    private SwitchCompat virtualResidentSwitch;
    private TextView statusText;
    private RecyclerView recyclerView;
    private LinearLayout deviceContainer;
    private TextView headerText;
    private ImageView statusIcon;
    /**
     * Created only on tablets in showItemList, so it stays null on phones and adapter updates are
     * skipped there.
     */
    private DeviceListAdapter adapter;
    private View loadingView;
    private View emptyStateView;
    private View moreButton;
    private HouseSitterNotConfiguredView notConfiguredView;
    private View footerView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Only inflates; views are bound later, in onViewCreated.
        return inflater.inflate(LayoutIds.fragment_situation_virtual_resident, container, false);
    }

    private void bindViews(View rootView) {
        toolbar = rootView.findViewById(ResourceIds.toolbar);
        // The menu is inflated before the edit item is looked up, since findItem only sees
        // inflated entries.
        toolbar.inflateMenu(MenuResources.fragment_situation_virtual_resident);
        editMenuItem = toolbar.getMenu().findItem(ResourceIds.action_edit);

        TextView titleText = rootView.findViewById(ResourceIds.toolbar_title);
        titleText.setText(ResourceIds2.title_virtual_resident);

        virtualResidentSwitch = rootView.findViewById(ResourceIds.virtual_resident_switch);
        statusText = rootView.findViewById(ResourceIds.status_text);
        initDeviceList(rootView);
        headerText = rootView.findViewById(ResourceIds.header_text);
        statusIcon = rootView.findViewById(ResourceIds.status_icon);
        loadingView = rootView.findViewById(ResourceIds.loading_view);
        emptyStateView = rootView.findViewById(ResourceIds.empty_state_view);
        moreButton = rootView.findViewById(ResourceIds.more_button);
        notConfiguredView = rootView.findViewById(ResourceIds.not_configured_view);
        footerView = rootView.findViewById(ResourceIds.footer_view);
    }

    private void initDeviceList(View rootView) {
        // Tablets get a vertical RecyclerView; phones get a plain container that is filled with
        // thumbnails.
        if (layoutConfiguration.isTabletLayout()) {
            recyclerView = rootView.findViewById(ResourceIds.device_recycler_view);
            recyclerView.addItemDecoration(new SpacingItemDecoration());
            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            deviceContainer = rootView.findViewById(ResourceIds.device_container);
        }
    }

    private void initListeners(View rootView) {
        toolbar.setNavigationOnClickListener(view -> requireActivity().onBackPressed());
        toolbar.setOnMenuItemClickListener(this::onToolbarMenuItemClicked);

        // The more button is wired only on phones; the tablet branch lists all items in the
        // adapter.
        if (!layoutConfiguration.isTabletLayout()) {
            moreButton.setOnClickListener(view -> {
                // Looking up the dialog by its tag keeps repeated taps from stacking a second
                // dialog.
                if (!isDetailsDialogShown()) {
                    utils.getDialogHelper().showDialog(fragmentActivity.getSupportFragmentManager(), HouseSitterDetailsDialog.newInstance(), HouseSitterDetailsDialog.TAG, false);
                }
            });
        }

        virtualResidentSwitch.setOnCheckedChangeListener(this::onVirtualResidentToggled);
        notConfiguredView.setButton1ClickListener(this::onSetupButtonClicked);

        // A null listener still makes these overlays clickable, so they absorb taps instead of
        // passing them to views underneath.
        rootView.findViewById(ResourceIds.empty_state_view).setOnClickListener(null);
        rootView.findViewById(ResourceIds.loading_view).setOnClickListener(null);
    }

    private boolean isDetailsDialogShown() {
        return (HouseSitterDetailsDialog) fragmentActivity.getSupportFragmentManager()
                .findFragmentByTag(HouseSitterDetailsDialog.TAG) != null;
    }

    /**
     * Any exception thrown here reaches subscribers of observeDevices as an onError.
     */
    private Set<DeviceModel> loadVirtualResidents() throws Exception {
        return dataSource.loadSelectedDevices();
    }

    private boolean onToolbarMenuItemClicked(MenuItem menuItem) {
        // Every toolbar menu item leads to setup; the item itself is not inspected.
        presenter.onSetupClicked();
        return true;
    }

    private void onVirtualResidentToggled(CompoundButton compoundButton, final boolean checked) {
        // Toggles are ignored while no sitters exist. Otherwise the presenter updates its active
        // state, then refreshes, then updates the buttons.
        if (!dataSource.getSitters().isEmpty()) {
            presenter.setActive(checked);
            presenter.refreshHouseSitter();
            presenter.updateButtons();
        }
    }

    private void onSetupButtonClicked(View view) {
        presenter.onSetupClicked();
    }

    @Override
    public void onDevicesSelected(Set<DeviceModel> devices) {
        // The flag is true only for a non-empty selection, so choosing nothing marks the feature
        // unconfigured and hides the edit item when this fragment is on top.
        preferences.putBoolean("pref_virtual_resident_configured", devices.size() > 0);
        presenter.saveSelectedSitters(devices);
        updateMenuVisibility(devices.size() > 0);
    }

    @Override
    public void showEnabled(final boolean visible) {
        // True shows the on status string, false the off one.
        statusText.setText(getResources().getString(visible ? ResourceIds2.virtual_resident_status_on : ResourceIds2.virtual_resident_status_off));
    }

    @Override
    public void showPowered(final boolean visible) {
        virtualResidentSwitch.setEnabled(visible);
    }

    @Override
    public void showSelected(final boolean active) {
        if (adapter != null) {
            // Rows count as active only while home presence reports away and the given value is
            // true; on phones adapter is null and this does nothing.
            adapter.setActive(homePresence.isAway() && active);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showToggles(final boolean hide, final boolean showList) {
        // hide wins over showList: the empty state is shown and the list is hidden whatever
        // showList says.
        if (hide) {
            emptyStateView.setVisibility(View.VISIBLE);

            if (layoutConfiguration.isTabletLayout()) {
                recyclerView.setVisibility(View.GONE);
            } else {
                deviceContainer.setVisibility(View.GONE);
            }
        } else {
            emptyStateView.setVisibility(View.GONE);

            if (layoutConfiguration.isTabletLayout()) {
                recyclerView.setVisibility(showList ? View.VISIBLE : View.GONE);
            } else {
                deviceContainer.setVisibility(showList ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void showEmptyState() {
        // Ends loading and enables the edit item, then hands control back to the presenter's
        // initialize.
        loadingView.setVisibility(View.GONE);
        editMenuItem.setEnabled(true);
        presenter.initialize();
    }

    @Override
    public void showProgress(final float progress) {
        statusIcon.setAlpha(progress);
    }

    @Override
    public void showMuted(final boolean muted) {
        // The listener is detached while the state is set, so a programmatic change doesn't run
        // onVirtualResidentToggled and feed the presenter its own value back.
        virtualResidentSwitch.setOnCheckedChangeListener(null);
        virtualResidentSwitch.setChecked(muted);
        virtualResidentSwitch.setOnCheckedChangeListener(this::onVirtualResidentToggled);
    }

    @Override
    public void showVolume(final boolean visible, final int totalDevices, final boolean showDeviceNumber) {
        if (visible) {
            headerText.setTextColor(ContextCompat.getColor(fragmentActivity, ColorIds.virtual_resident_header_selected));

            if (showDeviceNumber) {
                String deviceName = totalDevices == 1 ? getString(ResourceIds2.device) : getString(ResourceIds2.devices);
                // Locale.US fixes the digit format. For example, 1 gives 1 followed by the device
                // string, and 3 gives 3 followed by the devices string.
                headerText.setText(String.format(Locale.US, "%d %s", totalDevices, deviceName));
            } else {
                // This replaces the selected color set above, so with no device number the header
                // ends with the mid text color and the not-selected text.
                headerText.setTextColor(ContextCompat.getColor(fragmentActivity, ColorIds.h_text_mid));
                headerText.setText(ResourceIds2.virtual_resident_list_header_not_selected);
            }
        } else {
            headerText.setTextColor(ContextCompat.getColor(fragmentActivity, ColorIds.h_text_mid));
            headerText.setText(ResourceIds2.virtual_resident_list_header_not_active);
        }
    }

    @Override
    public void showBusy(boolean busy) {
        // While busy, the edit item is hidden and the not-configured view is shown; otherwise the
        // reverse.
        updateMenuVisibility(!busy);
        notConfiguredView.setVisibility(busy ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showItemList(List<Item> values) {
        // An empty list leaves whatever is currently shown unchanged.
        if (values.size() > 0) {
            // Phones show at most three thumbnails, plus the more button when there are more
            // than three; tablets take the adapter branch with their recyclerView.
            if (!layoutConfiguration.isTabletLayout()) {
                List<Item> shortList = utils.getScheduleHelper().getNextEntries(values, 3);

                // Old thumbnails are removed so each call rebuilds the row from scratch.
                deviceContainer.removeAllViews();

                for (Item device : shortList) {
                    deviceContainer.addView(createResidentView(device));
                }

                // The more button follows the thumbnails only when more than three items exist: 4
                // items add it, 3 do not.
                if (values.size() > 3) {
                    deviceContainer.addView(moreButton);
                }
            } else {
                if (adapter == null) {
                    // A new adapter takes the switch state alone as its active flag, while later
                    // updates also require the away state.
                    adapter = new DeviceListAdapter(values,
                            virtualResidentSwitch.isChecked(),
                            businessApi,
                            api,
                            preferences,
                            utils);

                    if (recyclerView != null) {
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    adapter.setItems(values);
                    adapter.setActive(homePresence.isAway() && virtualResidentSwitch.isChecked());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public DeviceLimitProvider getDeviceMapper() {
        return utils.getDeviceLimitProvider();
    }

    @Override
    public void showError() {
        // Errors are answered by opening the device selection popup.
        showVirtualResidentDialog();
    }

    @Override
    public Observable<Set<DeviceModel>> observeDevices() {
        // fromCallable defers loadVirtualResidents until subscription, so the load runs on
        // whatever scheduler the subscriber uses.
        return Observable.fromCallable(this::loadVirtualResidents);
    }

    private void showVirtualResidentDialog() {
        // This fragment serves as both callback arguments; the tag matches the one
        // onFragmentVisible checks.
        utils.getPopupHelper().showDeviceSelection(fragmentActivity.getSupportFragmentManager(), this, this, "tag_situation_virtual_resident_fragment", layoutConfiguration.isTabletLayout());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before bindView, because presenter is an injected field.
        AndroidSupportInjection.inject(this);

        presenter.bindView(this);
    }

    @Override
    public void onDestroy() {
        presenter.unbindView();
        super.onDestroy();
    }

    @Override
    public void onFragmentVisible(String tag) {
        super.onFragmentVisible(tag);
        // When this fragment becomes visible again, the edit item is restored from the stored
        // configured flag, which defaults to false.
        if (tag != null && tag.equals("tag_situation_virtual_resident_fragment")) {
            updateMenuVisibility(preferences.getBoolean("pref_virtual_resident_configured", false));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.register();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before listeners are set and before the presenter is called, because the
        // listeners and the presenter's show callbacks use those fields.
        bindViews(view);
        initListeners(view);

        presenter.onMenuClicked();

        // Shown on every view creation while freemium is enabled.
        if (freemiumAvailability.isFreemiumEnabled()) {
            utils.getPopupHelper().showFreemium(fragmentActivity.getSupportFragmentManager(), ResourceIds2.virtual_resident_situation_freemium_title, ResourceIds2.virtual_resident_situation_freemium_info, SoundResourceIds.cockpit_virtual_resident, DrawableIds.ic_virtual_resident, ResourceIds2.title_virtual_resident, true);
        }
    }

    @Override
    public void showFavourite(boolean visible) {
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getDeviceCount() {
        // Returns the resource constant itself, not a count computed from devices.
        return ResourceIds2.virtual_resident_devices_selectable;
    }

    @Override
    public TreeMap<String, List<DeviceModel>> getDevicesByGroup() {
        return dataSource.getGroupedDevices();
    }

    private View createResidentView(Item device) {
        // Inflated with attachToRoot false, so showItemList adds it itself.
        View thumbnail = LayoutInflater.from(fragmentActivity).inflate(LayoutIds.virtual_resident_thumbnail, deviceContainer, false);

        TextView dateText = thumbnail.findViewById(ResourceIds.thumbnail_date);
        TextView descriptionText = thumbnail.findViewById(ResourceIds.thumbnail_description);
        TextView deviceText = thumbnail.findViewById(ResourceIds.thumbnail_device);

        // getModel must hold a decimal long, or parseLong throws NumberFormatException. The zone
        // comes from the time_zone preference, with CET when unset.
        dateText.setText(utils.getDateTimeUtils().formatTimeInZone(Long.parseLong(device.getModel()), true, preferences.getString("time_zone", "CET")));

        DeviceType deviceType = DeviceType.getEnumFromString(device.getKind());
        // Devices that are off use the drawable from getDeviceName, others the one from getDeviceLimit.
        int thumbDrawable = utils.getScheduleHelper().isDeviceOff(device) ? utils.getScheduleHelper().getDeviceName(deviceType) : utils.getScheduleHelper().getDeviceLimit(deviceType);
        ImageView thumbIcon = thumbnail.findViewById(ResourceIds.thumbnail_icon);
        thumbIcon.setImageResource(thumbDrawable);

        // If the name resolves to no device, the device text, room text and opacity keep their
        // inflated defaults.
        de.meldalio.smarthome.android.data.remotecontrol.DeviceModel deviceModel = remoteControls.getDevice(device.getName());
        if (deviceModel != null) {
            deviceText.setText(deviceModel.getName());

            RoomModel room = remoteControls.getScene(deviceModel.getRoomId());
            // A device with an unknown room gets an empty description.
            descriptionText.setText(room != null ? room.getName() : "");

            // Full opacity only while away with the switch on; otherwise every text and the icon
            // are dimmed to 0.4.
            if (homePresence.isAway() && virtualResidentSwitch.isChecked()) {
                deviceText.setAlpha(1f);
                descriptionText.setAlpha(1f);
                dateText.setAlpha(1f);
                thumbIcon.setAlpha(1f);
            } else {
                deviceText.setAlpha(0.4f);
                descriptionText.setAlpha(0.4f);
                dateText.setAlpha(0.4f);
                thumbIcon.setAlpha(0.4f);
            }
        }

        return thumbnail;
    }

    private void updateMenuVisibility(boolean show) {
        // Does nothing unless isOnTop returns true; onFragmentVisible reapplies the stored flag
        // later.
        if (!isOnTop()) {
            return;
        }

        editMenuItem.setVisible(show);
    }
}
