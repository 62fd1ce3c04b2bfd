/*
 * Lets the user pick devices grouped by room and hands the selection back to a
 * DeviceSelectionListener. The listener and a DeviceCollection arrive as serialized arguments.
 * RoomListPresenter is bound in onCreate, asked for the room list on every resume, and answers
 * through showDeviceList and showError. The first showDeviceList call for a view shows either the
 * empty state or a two-column grid whose adapter is refreshed from a selection stream. The done
 * menu item reports the adapter's selection, then closes the dialog on tablets or pops the back
 * stack otherwise.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.scenes.callbacks.DeviceSelectionListener;

import app.di.storage.PairingMode;

import dagger.android.support.AndroidSupportInjection;

import app.core.ErrorConsumer;

import app.presentation3.DeviceCollection;

import app.presentation3.RoomListPresenter;

import app.resources.LayoutIds;
import app.resources.MenuIds;
import app.resources.StringIds;
import app.resources.ViewIds;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.DeviceLimitProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class DeviceSelectionFragment extends BaseFragment implements DeviceSelectionView {
    Utils utils;

    RoomListPresenter presenter;
    LayoutConfiguration layoutConfiguration;
    private Toolbar toolbar;
    private DeviceSelectionListener listener;
    private DeviceCollection dataProvider;
    private RecyclerView recyclerView;
    private TextView countView;
    private View emptyView;
    private TextView addDeviceButton;
    private TextView titleView;
    private GroupedSelectionAdapter adapter;
    /**
     * Forwards each selection count change to the presenter through onDeviceSelected.
     */
    private GroupedSelectionAdapter.SelectionListener selectionCallback;
    /**
     * Non-null once showDeviceList has filled the current view; reset in onDestroyView.
     */
    private TreeMap<String, List<DeviceModel>> groupedDevices;
    /**
     * Holds the selection subscription; cleared with the view so that updates stop reaching an
     * adapter whose view is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Create through newInstance, so the listener and provider arrive in the
     * arguments.
     */
    public DeviceSelectionFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so that presenter is set before bindView below.
        AndroidSupportInjection.inject(this);
        Bundle args = getArguments();
        if (args != null) {
            // Both objects travel as Serializable arguments, so they are restored from the
            // arguments when the fragment is recreated.
            listener = (DeviceSelectionListener) args.getSerializable("device_selection_listener");
            dataProvider = (DeviceCollection) args.getSerializable("device_selection_data_provider");
        }
        // Bound for the whole fragment lifetime and paired with unbindView in onDestroy, not with
        // the view.
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutIds.smarthome_fragment_device_selection, container, false);
        bindViews(layout);
        initListeners();
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
        groupedDevices = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unbindView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume; showDeviceList ignores repeated calls while groupedDevices is
        // set.
        presenter.showRoomList(dataProvider);
    }

    public static DeviceSelectionFragment newInstance(DeviceSelectionListener listener, DeviceCollection dataProvider) {
        DeviceSelectionFragment fragment = new DeviceSelectionFragment();
        Bundle args = new Bundle();
        args.putSerializable("device_selection_listener", listener);
        args.putSerializable("device_selection_data_provider", dataProvider);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindViews(View container) {
        toolbar = container.findViewById(ViewIds.toolbar);
        toolbar.inflateMenu(MenuIds.device_selection);
        titleView = container.findViewById(ViewIds.title);
        // Default title; showError later appends its message to this text.
        titleView.setText(StringIds.ui_body_rooms);
        recyclerView = container.findViewById(ViewIds.recycler_view);
        countView = container.findViewById(ViewIds.device_count);
        emptyView = container.findViewById(ViewIds.base_rooms_empty);
        addDeviceButton = container.findViewById(ViewIds.add_device);
    }

    private void initListeners() {
        // The navigation icon dismisses through the dialog helper without reporting any selection.
        toolbar.setNavigationOnClickListener(v -> utils.getDialogHelper().dismiss());
        toolbar.setOnMenuItemClickListener(item -> this.onMenuItemClick(item));
        selectionCallback = this::onDeviceSelected;
        addDeviceButton.setOnClickListener(v -> {
            // On tablets the selection is shown in a dialog, which is closed before the pairing
            // wizard opens.
            if (layoutConfiguration.isTabletLayout()) {
                utils.getDialogHelper().dismiss();
            }
            utils.getAppScreenNavigator().showPairingWizard(fragmentActivity.getSupportFragmentManager(), null, PairingMode.DEFAULT_PAIRING);
        });
    }

    private boolean onMenuItemClick(final MenuItem item) {
        // The adapter exists only for a non-empty list, and the done item is hidden otherwise, so
        // this path is reached only after a list was built.
        listener.onDevicesSelected(adapter.getSelectedItems());
        if (layoutConfiguration.isTabletLayout()) {
            utils.getDialogHelper().dismiss();
        } else {
            // On phones the fragment sits on the back stack, so closing it means popping it.
            fragmentActivity.getSupportFragmentManager().popBackStack();
        }
        return true;
    }

    private void onDeviceSelected(int count) {
        presenter.showRoomCount(count);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showError(String message) {
        // The message is appended directly to the rooms title, with no separator.
        titleView.setText(getString(StringIds.ui_body_rooms) + message);
    }

    @Override
    public void showDeviceList(TreeMap<String, List<DeviceModel>> groupedDevices, Observable<Set<DeviceModel>> selectionObservable, int maximumDeviceCount, DeviceLimitProvider deviceLimitProvider) {
        // Only the first result for each view is shown; later calls are dropped until
        // onDestroyView clears the field.
        if (this.groupedDevices != null) {
            return;
        }
        this.groupedDevices = groupedDevices;
        if (groupedDevices.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            countView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            toolbar.getMenu().findItem(ViewIds.done).setVisible(false);
            titleView.setText(StringIds.ui_body_rooms);
        } else {
            emptyView.setVisibility(View.GONE);
            countView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            toolbar.getMenu().findItem(ViewIds.done).setVisible(true);
            countView.setText(maximumDeviceCount);
            // Two columns on every layout; the adapter also receives the device limit provider.
            recyclerView.setLayoutManager(new GridLayoutManager(fragmentActivity, 2));
            adapter = new GroupedSelectionAdapter(fragmentActivity, recyclerView, selectionCallback, deviceLimitProvider);
            recyclerView.setAdapter(adapter);
            // Each emitted selection set rebuilds the adapter data; errors are passed to
            // ErrorConsumer.
            disposables.add(selectionObservable.subscribe(devices -> updateDevices(groupedDevices, devices), new ErrorConsumer()));
        }
    }

    private void updateDevices(TreeMap<String, List<DeviceModel>> groupedDevices, final Set<DeviceModel> devices) throws Exception {
        // Null entries in the emitted set are dropped, so a set like {A, null, B} reaches the
        // adapter as {A, B}.
        final Set<DeviceModel> deviceModels = new HashSet<>();
        for (DeviceModel deviceModel : devices) {
            if (deviceModel != null) {
                deviceModels.add(deviceModel);
            }
        }
        adapter.setData(groupedDevices, deviceModels);
    }
}
