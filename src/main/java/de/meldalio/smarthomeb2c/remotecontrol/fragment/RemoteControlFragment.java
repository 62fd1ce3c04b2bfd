/*
 * Room-based remote-control screen that serves as the view of a FolderView presenter: a room list
 * and a ViewPager of room pages are filled by presenter callbacks such as showSortedDevices and
 * showFilteredDevices, while clicks, page changes and device actions go back to the presenter.
 * selectedIndex is the shared room position: it is loaded from preferences when the view is
 * created, clamped when room lists arrive, updated by showDialog, and saved on pause and on view
 * destruction. onCreate must inject the fields before onCreateView binds views, then listeners,
 * then adapters, then the presenter.
 */
package de.meldalio.smarthomeb2c.remotecontrol.fragment;

import app.devices.reorder.SortedDeviceAdapter;

import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.SoundResourceIds;
import app.resources.StringIds;
import resources.ViewIds;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import app.devicemenu.FolderView;
import app.devicemenu.RemoteControlView;
import app.di.storage.PairingMode;
import roompager.RoomPagerAdapter;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceGroup;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.Room2;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.DropdownMenuFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.adapter.NonSwipeablePagerAdapter;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.FixedDurationScroller;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import deviceactions.DeviceActionListener;
import dragdrop.ReleaseListener;


public class RemoteControlFragment extends DropdownMenuFragment implements RemoteControlView, BackKeyListener, ReleaseListener {

    private static final Logger LOG = LoggerFactory.getLogger(RemoteControlFragment.class);
    private RoomPagerAdapter roomPagerAdapter;
    private SortedDeviceAdapter deviceListAdapter;
    private DeviceActionListener deviceActionListener;
    /**
     * Room position shared by the list and the pager, persisted under "pref_selected_room"; it may
     * exceed the current room count until a clamp resets it.
     */
    private int selectedIndex;

    @Inject
    FolderView presenter;
    @Inject
    LayoutConfiguration layoutConfiguration;
    @Inject
    PreferencesProvider preferencesProvider;
    @Inject
    Utils utils;
    @Inject
    LiveData<Boolean> devicesLoadedData;

    private Toolbar toolbar;
    private TextView titleView;
    private View secondaryButton;
    private ListView deviceListView;
    private View placeholderView;
    private View progressView;
    private NonSwipeablePagerAdapter pager;
    private View contentView2;
    private View rootView;
    private ImageView modeImageView;

    public RemoteControlFragment() {
        super();
    }

    private void updateSelectedIndex(int position) {
        // Writes to the adapter only on a real change, so repeated calls with the same position
        // leave the list adapter alone.
        if (selectedIndex != position) {
            selectedIndex = position;
            deviceListAdapter.setSelectedPosition(position);
        }
    }

    private void initAdapters() {
        // Both adapters start empty and receive rooms later through showDevices, showSortedDevices
        // and showFilteredDevices. deviceActionListener must already exist here, which is why
        // initListeners runs first.
        deviceListAdapter = new SortedDeviceAdapter(fragmentActivity, Collections.emptyList(), selectedIndex);
        roomPagerAdapter = new RoomPagerAdapter(this, Collections.emptyList(), deviceActionListener, layoutConfiguration.isTabletLayout(), utils, this);
        deviceListView.setAdapter(deviceListAdapter);
        pager.setAdapter(roomPagerAdapter);
        applyPagerScroller();
    }

    private void applyPagerScroller() {
        try {
            // Replaces ViewPager's private mScroller through reflection with a
            // FixedDurationScroller built with 350 and a decelerating curve, so animated page
            // changes use it. If the field cannot be found or set, the error is reported and
            // logged, and the pager keeps its default scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            DecelerateInterpolator sDecelerateInterpolator = new DecelerateInterpolator();
            FixedDurationScroller scroller = new FixedDurationScroller(pager.getContext(), sDecelerateInterpolator, 350);
            mScroller.set(pager, scroller);
        } catch (NoSuchFieldException e) {
            utils.getSentryHelper().captureExceptionWithMessage(e, "Failed to obtain mScroller");
            LOG.warn("NoSuchFieldException " + e.toString());
        } catch (IllegalArgumentException e) {
            utils.getSentryHelper().captureExceptionWithMessage(e, "Failed to obtain mScroller");
            LOG.warn("IllegalArgumentException " + e.toString());
        } catch (IllegalAccessException e) {
            utils.getSentryHelper().captureExceptionWithMessage(e, "Failed to obtain mScroller");
            LOG.warn("IllegalAccessException " + e.toString());
        }
    }

    private void initListeners() {
        // One listener serves three views and dispatches on view id; the mode icon and the
        // secondary button trigger the same presenter action.
        View.OnClickListener onClickListener = view -> {
            int id = view.getId();
            if (id == ViewIds.content_view1) {
                presenter.showEmpty();
            } else if (id == ViewIds.modeImageView || id == ViewIds.secondaryButton) {
                presenter.showNoDevices();
            }
        };
        toolbar.setOnMenuItemClickListener(menuItem -> onToolbarItemClick(menuItem));
        // contentView is assigned in bindViews, which must run before this method.
        contentView.setOnClickListener(onClickListener);
        secondaryButton.setOnClickListener(onClickListener);
        modeImageView.setOnClickListener(onClickListener);
        deviceListView.setOnItemClickListener((adapterView, view, position, id) -> onDeviceItemClick(adapterView, view, position, id));
        // Removes any listeners already on the pager, so only this page listener reports
        // selections.
        pager.clearOnPageChangeListeners();
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected page is reported to the presenter; scroll progress and
                // scroll-state changes are ignored.
                presenter.showDeviceCount(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        pager.addOnPageChangeListener(onPageChangeListener);
        // RoomPagerAdapter receives this listener in initAdapters and showFilteredDevices. Device
        // clicks and sync requests both open device detail, and setup-config ids and error
        // messages both go to showFolderError.
        deviceActionListener = new DeviceActionListener() {

            @Override
            public void selectItem(DeviceGroup deviceGroup, int position) {
                presenter.moveDevice(deviceGroup, position);
            }

            @Override
            public void onDeviceClicked(DeviceModel deviceModel) {
                presenter.showDeviceDetail(deviceModel);
            }

            @Override
            public void syncDevice(DeviceModel deviceModel) {
                presenter.showDeviceDetail(deviceModel);
            }

            @Override
            public void openSetupConfig(String setupConfigUid) {
                presenter.showFolderError(setupConfigUid);
            }

            @Override
            public void onError(String errorMessage) {
                presenter.showFolderError(errorMessage);
            }
        };
    }

    private void bindViews(View view) {
        // Kept for measureContentHeight, which caps the list height at the root's bottom edge.
        rootView = view;
        toolbar = view.findViewById(ViewIds.toolbar);
        titleView = view.findViewById(ViewIds.title_view);
        secondaryButton = view.findViewById(ViewIds.secondaryButton);
        deviceListView = view.findViewById(ViewIds.deviceListView);
        contentView = view.findViewById(ViewIds.content_view1);
        // showProgress and hideLoading show placeholderView and contentView2 alternately, and
        // onFragmentVisible checks placeholderView to choose the title.
        placeholderView = view.findViewById(ViewIds.content_view2);
        progressView = view.findViewById(ViewIds.content_profile2);
        pager = view.findViewById(ViewIds.pager);
        contentView2 = view.findViewById(ViewIds.content_view4);
        modeImageView = view.findViewById(ViewIds.modeImageView);

        // Default title until a room is shown; showProgress and onFragmentVisible set it again.
        titleView.setText(getString(StringIds.main_fragment_action_title_no_device));
    }

    private boolean isRemoteControlFragmentOnTop() {
        // Only the last fragment in the activity's fragment list is checked, and an empty list
        // counts as not on top.
        List<Fragment> fragments = fragmentActivity.getSupportFragmentManager().getFragments();
        if (fragments.isEmpty()) {
            return false;
        }
        return "tag_remote_control_fragment".equals(fragments.get(fragments.size() - 1).getTag());
    }

    private boolean onToolbarItemClick(final MenuItem item) {
        if (item.getItemId() == ViewIds.add_device) {
            presenter.showLoading();
        }
        // Every toolbar item click is consumed, but only add_device starts the presenter's loading
        // flow.
        return true;
    }

    private void onDeviceItemClick(final AdapterView parent, final View view, final int position, final long id) {
        // The clicked row's position is treated as a room index and mapped to its pager page.
        pager.setCurrentItem(roomPagerAdapter.getPageForRoom(position));
    }

    private void onDevicesLoaded(Boolean b) {
        // Only true notifies the presenter; false is ignored, and a null value would fail on
        // unboxing.
        if (b) {
            presenter.devicesLoaded();
        }
    }

    private void onDialogButtonClick(String arg, int i, GenericDialogListener.ButtonType buttonType) {
        // Only the positive button opens device management for arg; the other buttons do nothing
        // here.
        if (GenericDialogListener.ButtonType.POSITIVE_BUTTON.equals(buttonType)) {
            utils.getNavigator().showManageDevicesForDevice(getParentFragmentManager(), arg);
        }
    }

    @Override
    protected int measureContentHeight(ListView listView) {
        int fragmentHeight = rootView.getBottom();
        int contentHeight = super.measureContentHeight(listView);
        int listItemOffsetPadding = getResources().getDimensionPixelOffset(DimenIds.listview_item_offset_padding);
        // Caps the list at the fragment's bottom minus the item padding. For example, content 1200
        // px, bottom 1000 and padding 40 give 960.
        return Math.min(contentHeight, fragmentHeight - listItemOffsetPadding);
    }

    @Override
    public void showDevices(List<Room2> rooms) {
        // Both adapters receive the list before the empty check, so null or empty lists still
        // reach them.
        deviceListAdapter.replaceItems(rooms);
        roomPagerAdapter.setRooms(rooms);
        if(rooms != null && rooms.size() != 0) {
            // The modulo keeps a stale index in range: index 5 with 3 rooms picks room 2.
            // showDialog then updates the title only if this fragment is on top.
            Room2 room = rooms.get(selectedIndex % rooms.size());
            showDialog(selectedIndex, room.getName(), room.getTemperature());
        }
    }

    public void navigateBack() {
        fragmentActivity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void hideLoading() {
        // The title comes from the page currently shown, not from selectedIndex.
        titleView.setText(roomPagerAdapter.getPageTitle(pager.getCurrentItem()));
        contentView2.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);
        modeImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getSelectedPosition(int position) {
        // Translates a pager page into its room index through the pager adapter.
        return roomPagerAdapter.getRoomForPage(position);
    }

    @Override
    public void showMessage(String arg) {
        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        // The lambda captures arg, so the positive button can open device management for it.
        utils.getAppDialogController().showConfirmationDialog(fragmentManager,
                (i, buttonType) -> onDialogButtonClick(arg, i, buttonType));
    }

    @Override
    public void onBackKeyPressed() {
        // This is reached only while setEditMode(true) has registered the fragment as the
        // activity's back-key listener.
        presenter.showEmpty();
    }

    /**
     * A device card let go after a drag: the room's new order is saved, as from the mode button.
     */
    @Override
    public void onReleased() {
        presenter.showNoDevices();
    }

    @Override
    public void addDevice(String folderName, DeviceType deviceType, int folderId) {
        // deviceType is not used; only the folder name and id reach the dialog.
        utils.getAppDialogController().showMultiDeviceDialog(fragmentActivity.getSupportFragmentManager(), folderName, folderId);
    }

    @Override
    public void showProgress() {
        // Reverses the visibility changes made by hideLoading.
        contentView2.setVisibility(View.GONE);
        placeholderView.setVisibility(View.VISIBLE);
        modeImageView.setVisibility(View.GONE);
        titleView.setText(getString(StringIds.main_fragment_action_title_no_device));
    }

    @Override
    public void showDialog(int position, String arg, String percentage) {

        // Skip if this fragment is not on top.
        if (!isRemoteControlFragmentOnTop()) {
            // Returning early also leaves selectedIndex unchanged.
            return;
        }

        String percentageString;
        // An empty or non-numeric percentage gives no suffix; a numeric one is parsed as a float
        // and run through the app's number formatter.
        if ((utils.getStringUtils().isEmpty(percentage))
                || !utils.getStringUtils().isNumeric(percentage)) {
            percentageString = "";
        } else {
            percentageString = utils.getNumberFormatter().format(Float.parseFloat(percentage));
        }

        // trim() drops the trailing space when the suffix is empty, so "Kitchen " becomes
        // "Kitchen".
        titleView.setText(String.format("%s %s", arg, percentageString).trim());
        updateSelectedIndex(position);
    }

    @Override
    public void setEditMode(boolean arg) {
        // The mode icon is visible in both modes; only its drawable and the list's collapse state
        // change.
        modeImageView.setVisibility(View.VISIBLE);
        // Edit mode routes back presses to this fragment and collapses the room list, and leaving
        // it clears the listener and expands the list. The host must be a MainMenuActivity for the
        // casts to succeed.
        if (arg) {
            ((MainMenuActivity) fragmentActivity).setBackKeyListener(this);
            collapse(deviceListView);
            modeImageView.setImageDrawable(getResources().getDrawable(DrawableIds.action_reorder));
        } else {
            ((MainMenuActivity) fragmentActivity).setBackKeyListener(null);
            expand(deviceListView);
            modeImageView.setImageDrawable(getResources().getDrawable(DrawableIds.go_to_detail));
        }
    }

    @Override
    public void showDeviceCount(int messageRes) {
        // messageRes is a string resource, shown in an error dialog with an empty string as the
        // other text argument.
        utils.getAppDialogController().showErrorDialog(fragmentActivity.getSupportFragmentManager(), "", getString(messageRes));
    }

    @Override
    public void showDeviceDeleted() {
        // Hides only progressView, which onCreateView makes visible.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void showSortedDevices(List<Room2> rooms) {
        if (deviceListAdapter == null) {
            deviceListAdapter = new SortedDeviceAdapter(fragmentActivity, rooms, selectedIndex);
            deviceListView.setAdapter(deviceListAdapter);
        } else {
            deviceListAdapter.replaceItems(rooms);
        }
        // With one item or none the scrollbar is turned off, and nothing in this class turns it
        // back on.
        if (deviceListAdapter.getCount() <= 1) {
            deviceListView.setVerticalScrollBarEnabled(false);
        }
        // Clamps a stale index to 0. For example, 4 with 3 rooms resets, and so does any index
        // with an empty list, because size - 1 is -1.
        if (selectedIndex > rooms.size() - 1) {
            selectedIndex = 0;
        }
        presenter.showDeviceCount(selectedIndex);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView reads presenter, preferencesProvider and
        // devicesLoadedData.
        BraderoApplication.getInstance().getDeviceComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_group_view_pager, container, false);
        // retrieve last selected room index
        selectedIndex = preferencesProvider.getInt("pref_selected_room", 0);
        // Order matters: views are bound before listeners use them, listeners are built before
        // adapters so deviceActionListener exists, and the presenter is bound only after both are
        // ready.
        bindViews(view);
        // Progress stays visible until showDeviceDeleted hides it.
        progressView.setVisibility(View.VISIBLE);
        initListeners();
        initAdapters();
        presenter.bindView(this);
        // Observing with the view lifecycle owner stops delivery once this view is destroyed.
        devicesLoadedData.observe(getViewLifecycleOwner(), b -> onDevicesLoaded(b));
        return view;
    }

    @Override
    public void onDestroyView() {
        // The presenter is torn down and unbound, the index is saved, and the activity's back-key
        // listener is cleared so the activity no longer points at this fragment.
        presenter.onDestroy();

        preferencesProvider.putInt("pref_selected_room", selectedIndex);
        presenter.unbindView();
        ((MainMenuActivity) fragmentActivity).setBackKeyListener(null);

        super.onDestroyView();
    }

    @Override
    public void onFragmentVisible(String tag) {
        super.onFragmentVisible(tag);
        // isShown() is false if the placeholder or any ancestor is hidden. A visible placeholder
        // means no room content, so the default title is shown and the mode icon is hidden.
        if (placeholderView.isShown()) {
            titleView.setText(getString(StringIds.main_fragment_action_title_no_device));
            modeImageView.setVisibility(View.GONE);
        } else {
            presenter.showDeviceCount(selectedIndex);
            modeImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        // save selected room index
        preferencesProvider.putInt("pref_selected_room", selectedIndex);
        // The index is saved here as well as in onDestroyView, so it is stored even if the view is
        // never destroyed.
        super.onPause();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.dismiss();
    }

    @Override
    public void showFilteredDevices(List<Room2> rooms) {
        // initAdapters normally creates this adapter already; this branch builds it if it is
        // missing and, on tablets, also hides the mode icon.
        if (roomPagerAdapter == null) {
            roomPagerAdapter = new RoomPagerAdapter(this, rooms, deviceActionListener, layoutConfiguration.isTabletLayout(), utils, this);
            pager.setAdapter(roomPagerAdapter);
            applyPagerScroller();

            if (layoutConfiguration.isTabletLayout()) {
                modeImageView.setVisibility(View.GONE);
            }
        } else {
            roomPagerAdapter.setRooms(rooms);
        }
        // Same clamp as in showSortedDevices, followed by a smooth scroll to the selected room's
        // page.
        if (selectedIndex > rooms.size() - 1) {
            selectedIndex = 0;
        }
        pager.setCurrentItem(roomPagerAdapter.getPageForRoom(selectedIndex), true);
    }

    @Override
    public void showNoDevices() {
        presenter.showFolders(roomPagerAdapter.getFolderIds(), roomPagerAdapter.getFolderNames());
    }

    @Override
    public void showLoading() {
        // If selectedIndex is past the end of the list, for example 2 with 2 rooms, the pairing
        // wizard opens without a room uuid; otherwise it gets the selected room's uuid.
        if (deviceListAdapter.getCount() <= selectedIndex) {
            utils.getNavigator().showPairingWizard(fragmentActivity.getSupportFragmentManager(), null, PairingMode.REMOTE_CONTROL);
        } else {
            utils.getNavigator().showPairingWizard(fragmentActivity.getSupportFragmentManager(), deviceListAdapter.getItem(selectedIndex).getUuid(), PairingMode.REMOTE_CONTROL);
        }
    }

    @Override
    public void hideProgress() {
        // Opens the freemium screen configured with the remote-control load-failure text, a retry
        // action, an error sound and an image.
        utils.getNavigator().showFreemium(fragmentActivity.getSupportFragmentManager(), StringIds.failed_to_load_REMOTE_CONTROL_A, StringIds.action_retry, SoundResourceIds.error_sound, DrawableIds.jam_rercote, StringIds.main_fragment_action_title_no_device, false);
    }
}
