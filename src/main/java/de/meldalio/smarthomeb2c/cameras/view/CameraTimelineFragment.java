/*
 * Plays a camera's recordings in a swipeable pager, with a camera list and a timeline list beside
 * it, and serves as the display side of an injected presenter. onCreate injects, reads the
 * optional camera id from the arguments and binds itself to the presenter. onCreateView binds the
 * views, wires the listeners and asks the presenter to load that camera. The presenter then drives
 * the screen through the CameraStreamingView callbacks, which fill the lists, build the pager
 * adapter and set titles, banners and menu visibility, while user input is passed back to it. The
 * pager adapter held in player is stopped on pause and stop and destroyed with the fragment.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.resources.DimenIds;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.StringIds;

import app.camera2.CameraList;
import app.camera2.CameraListState;
import app.camera2.LoginCamera;

import app.camera.timeline.CameraInfoPresenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.ui2.CameraPagerAdapter;
import app.ui2.RemoteListAdapter;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.data.remotecontrol.MenuItem2;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cameras.rtsp.RtspVideoPlayerViews;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.DropdownMenuFragment;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.BaseMainActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import app.ui.devices.ItemListAdapter;

public class CameraTimelineFragment extends DropdownMenuFragment implements CameraStreamingView, GenericDialogListener, RtspVideoPlayerViews.HideToolbarListener {
    /**
     * Argument key used by both newInstance and onCreate; the id only arrives if both use the same
     * key.
     */
    private static final String CAMERA_ID_PARAM = "camera_id";

    @Inject
    CameraInfoPresenter presenter;

    @Inject
    CloudStorageSession cloudStorageSession;

    @Inject
    PreferencesProvider preferencesProvider;

    @Inject
    Utils utils;

    private FrameLayout container;
    private ListView cameraList, timelineList;
    private ViewPager viewPager;
    private View loginBanner;
    private MenuItem menuItem;
    private Toolbar toolbar;
    private ImageView iconView;
    /**
     * Set only by showRecordingsPage and null until then, which is why the lifecycle methods check
     * it before use.
     */
    private CameraPagerAdapter player;
    private String cameraId;
    private TextView titleView;
    private TextView subtitleView;
    /**
     * Toolbar title text size in pixels, saved in onStart and converted back in onStop.
     */
    private float defaultTextSize;

    public CameraTimelineFragment() {
    }

    private void initListeners() {
        toolbar.setNavigationOnClickListener(v -> {
            requireActivity().onBackPressed();
        });

        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);

        // contentView is inherited and bound in bindViews; tapping it starts the login request, as
        // the toolbar menu does.
        contentView.setOnClickListener(v -> {
            presenter.onLoginRequested();
        });

        iconView.setOnClickListener(v -> {
            // Passes whether the banner is currently on screen, so the presenter receives the
            // visible state at the moment of the tap.
            presenter.onBannerToggled(loginBanner.isShown());
        });

        // Tapping a camera row and swiping the pager both report a position through
        // onCameraSelected, so both paths reach the same presenter method.
        cameraList.setOnItemClickListener((parent, view, position, id) -> {
            onCameraItemClick(parent, view, position, id);
        });

        // The timeline list reports the row id from its adapter, not the position.
        timelineList.setOnItemClickListener((parent, view, position, id) -> {
            onTimelineItemClick(parent, view, position, id);
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                presenter.onCameraSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void bindViews(@NonNull final View view) {
        container = view.findViewById(ResourceIds.timelineContainer);
        toolbar = view.findViewById(ResourceIds.timelineToolbar);

        // The menu is inflated before the item lookup, because findItem returns null for an item
        // that is not yet in the menu.
        toolbar.inflateMenu(MenuResources.camera_timeline);
        menuItem = toolbar.getMenu().findItem(ResourceIds.timelineMenuItem);

        viewPager = view.findViewById(ResourceIds.timelinePager);
        loginBanner = view.findViewById(ResourceIds.loginBanner);
        timelineList = view.findViewById(ResourceIds.timelineList);
        contentView = view.findViewById(ResourceIds.contentView);
        cameraList = view.findViewById(ResourceIds.cameraList);

        iconView = view.findViewById(ResourceIds.icon);
        titleView = view.findViewById(ResourceIds.toolbarTitle);
        subtitleView = view.findViewById(ResourceIds.toolbarSubtitle);
    }

    /**
     * Every menu item, whichever was tapped, starts the login request, and the click is reported
     * as handled.
     */
    private boolean onMenuItemClick(final MenuItem item) {
        presenter.onLoginRequested();
        return true;
    }

    private void onCameraItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        presenter.onCameraSelected(position);
    }

    private void onTimelineItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        presenter.onTimelineItemSelected(id);
    }

    /**
     * cameraId may be null; it is stored under CAMERA_ID_PARAM and later passed unchanged to
     * presenter.loadCamera.
     */
    public static CameraTimelineFragment newInstance(@Nullable String cameraId) {
        CameraTimelineFragment fragment = new CameraTimelineFragment();
        Bundle args = new Bundle();
        args.putString(CAMERA_ID_PARAM, cameraId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before bindView, because only injection sets the presenter field.
        BraderoApplication.getInstance().getServiceComponent().injectCameraTimeline(this);

        if (getArguments() != null) {
            cameraId = getArguments().getString(CAMERA_ID_PARAM);
        }

        // The presenter is bound in onCreate and unbound in onDestroy, so it stays bound across
        // any recreation of this fragment's view.
        presenter.bindView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds.fragment_camera_timeline, container, false);
        bindViews(view);
        initListeners();
        // Loading starts only after the views and listeners exist, because the presenter may call
        // back into view methods that touch them.
        presenter.loadCamera(cameraId, this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.unbindView();
        // Clears the click listener so the icon no longer holds a lambda that refers to this
        // fragment.
        iconView.setOnClickListener(null);

        if (player != null) {
            player.destroyCurrent();
        }

        // Orientation is locked only when the host is a BaseMainActivity; other hosts are left as
        // they are.
        if (getActivity() instanceof BaseMainActivity) {
            ((BaseMainActivity) getActivity()).lockOrientation();
        }
    }

    @Override
    public void onFragmentVisible(final String tag) {
        super.onFragmentVisible(tag);
        // Only the tag of this screen notifies the presenter; other fragments becoming visible are
        // ignored.
        if ("tag_camera_timeline_fragment".equals(tag)) {
            presenter.onScreenVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Playback is halted on pause; onStop makes the same call, and onDestroy destroys the
        // current page.
        if (player != null) {
            player.stopCurrent();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        defaultTextSize = fragmentActivity.getResources().getDimensionPixelSize(DimenIds.toolbarTitleTextSize);
        // setTextSize(float) takes scaled pixels, so the pixel dimension is divided by density:
        // for example, 40 px at density 2.0 becomes 20. The default size is kept in pixels so that
        // onStop can convert it the same way.
        titleView.setTextSize(fragmentActivity.getResources().getDimension(DimenIds.timelineTitleTextSize) / fragmentActivity.getResources().getDisplayMetrics().density);
    }

    @Override
    public void onStop() {
        // Restores the toolbar title size before the base stop, undoing the size set in onStart.
        titleView.setTextSize(defaultTextSize / fragmentActivity.getResources().getDisplayMetrics().density);
        super.onStop();
        if (player != null) {
            player.stopCurrent();
        }
    }

    private void setMenuItemVisible(boolean visible) {
        menuItem.setVisible(visible);
    }

    private void selectCamera(int position, String title, String subtitle, boolean menuItemVisible) {
        // Checking the row makes the camera list highlight the current camera.
        cameraList.setItemChecked(position, true);

        titleView.setText(title);
        subtitleView.setText(subtitle);

        // Posting to the pager's queue delays the menu change until the main-thread work already
        // queued has run, such as the page change started by setCurrentItem.
        viewPager.post(() -> {
            setMenuItemVisible(menuItemVisible);
        });
    }

    @Override
    public void showCameraList(List<MenuItem2> cameras) {
        // The items fill the timeline list; showRecordings later reads this adapter to decide
        // whether the menu item is visible.
        final ItemListAdapter listAdapter = new ItemListAdapter(fragmentActivity, cameras);
        timelineList.setAdapter(listAdapter);
    }

    @Override
    public void showPlaybackInfo(int position, String title, String subtitle, boolean addDeviceRequired) {
        // Hides the banner and applies the selection. The menu item is set directly here and again
        // by the runnable that selectCamera posts, both times to addDeviceRequired.
        viewPager.setCurrentItem(position, true);
        loginBanner.setVisibility(View.GONE);
        selectCamera(position, title, subtitle, addDeviceRequired);
        menuItem.setVisible(addDeviceRequired);
    }

    @Override
    public void showEmptyState() {
        // An empty state may show the one-time cloud login dialog.
        showCloudLoginPopup();
    }

    @Override
    public void setSelectionMode(boolean enabled, int sensorIconId) {
        loginBanner.setVisibility(enabled ? View.VISIBLE : View.GONE);

        // sensorIconId must be a drawable resource id; the icon only changes while the fragment
        // has a context.
        if (getContext() != null) {
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), sensorIconId));
        }
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // Assumes showRecordingsPage has already created player; the container visibility follows
        // the flag.
        player.hideProgress();
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // While loading, the timeline list is collapsed with the inherited helper, and it expands
        // again when loading ends.
        if (visible) {
            collapse(timelineList);
        } else {
            expand(timelineList);
        }
    }

    @Override
    public void showRecordings(List<DeviceModel> listItems) {
        // Both updates are posted to run after the work already queued on the pager. The menu
        // flag, however, is computed now, from whatever adapter the timeline list holds at call
        // time.
        viewPager.post(() -> {
            updateIndicatorVisibility(listItems);
        });

        final Adapter adapter = timelineList.getAdapter();
        // A missing or empty timeline adapter hides the menu item.
        final boolean menuItemVisible = adapter != null && !adapter.isEmpty();
        viewPager.post(() -> {
            setCloudMenuVisible(menuItemVisible);
        });
    }

    @Override
    public void showRecordingThumbnails(List<LoginCamera> cameras, boolean isSelecting, boolean isGating) {
        // A logged-in session opens the logout screen with the cameras, the user name and the
        // gating flag; otherwise the login preview opens with the cameras alone.
        if (cloudStorageSession.isLoggedIn()) {
            final CameraListState model = new CameraListState(cameras, cloudStorageSession.getUsername(),
                    isGating);
            utils.getNavigator().showCloudStorageLogout(fragmentActivity.getSupportFragmentManager(), model);
        } else {
            utils.getNavigator().showCloudStorageLoginPreview(fragmentActivity.getSupportFragmentManager(), new CameraList(cameras));
        }
    }

    @Override
    public void showRecordingsPage(List<DeviceModel> recordings, int position, boolean adjacent) {
        // A new pager adapter replaces the previous one and becomes player. The camera list gets
        // an adapter over the same recordings, so positions match between the pager and the list.
        player = new CameraPagerAdapter(fragmentActivity, this, recordings);
        viewPager.setAdapter(player);
        viewPager.setCurrentItem(position);

        cameraList.setAdapter(new RemoteListAdapter(getActivity(), recordings));
        cameraList.setSelection(position);
    }

    @Override
    protected void handlePermissionDeniedResult(@NotNull final String[] deniedPermissions) {
        super.handlePermissionDeniedResult(deniedPermissions);

        // Dialog id 35 is handled in onDialogButton, where its positive button is the
        // open-settings action.
        utils.getAppDialogController().showGenericDialogWithCancel(
                getParentFragmentManager(),
                getString(StringIds.permissionDialogTitle),
                getString(StringIds.permissionDialogMessage),
                this,
                35,
                StringIds.cancel,
                StringIds.openSettings);
    }

    @Override
    public void onDialogButton(int id, @NotNull final ButtonType button) {
        switch (id) {
            case 19:
                // Id 19 comes from the cloud login popup; its positive button starts the login
                // request.
                if (button == ButtonType.POSITIVE_BUTTON) {
                    presenter.onLoginRequested();
                }
                break;
            case 35:
                // Id 35 opens the app's system settings page when the open-settings button was pressed.
                if (button == ButtonType.POSITIVE_BUTTON) {
                    final Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The data URI names this app's package, so the settings screen opens on this
                    // app's details page.
                    intent.setData(Uri.parse("package:de.meldalio.smarthomeb2c"));
                    startActivityForResult(intent, 0);
                }
                break;
            default :
                break;
        }
    }

    private void showCloudLoginPopup() {
        // The popup appears at most once. It shows only while the stored flag is still false and
        // the session is logged out, and the flag is set to true right after it is shown, so later
        // empty states skip it.
        if (!preferencesProvider.getBoolean("show_cloud_login_popup", false)
            && cloudStorageSession.isLoggedOut()) {
            utils.getAppDialogController().showGenericDialogWithCancel(
                    fragmentActivity.getSupportFragmentManager(),
                    getString(StringIds.cloudLoginPopupTitle),
                    getString(StringIds.cloudLoginPopupMessage,
                            getString(StringIds.cloudStorageName),
                            getString(StringIds.cloudStorageName)),
                    this,
                    19,
                    StringIds.cancel,
                    StringIds.login);

            preferencesProvider.putBoolean("show_cloud_login_popup", true);
        }
    }

    private void updateIndicatorVisibility(final List<DeviceModel> listItems) {
        // Zero or one recording hides the icon; two or more show it.
        iconView.setVisibility(listItems.size() <= 1
                ? View.GONE
                : View.VISIBLE);
    }

    private void setCloudMenuVisible(final boolean visible) {
        menuItem.setVisible(visible);
    }
}
