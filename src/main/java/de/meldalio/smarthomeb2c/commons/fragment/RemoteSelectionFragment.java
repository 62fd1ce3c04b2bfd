/*
 * Lists the home-state remote configs from RemoteConfigManager with an empty placeholder and an
 * add dialog, plus a toolbar edit mode whose selection lives in the shared SelectionStore
 * singleton. onViewCreated loads the list, opens the add dialog when it is empty, and subscribes
 * to the manager's result subject so each emission reloads the list. Entering edit mode makes this
 * fragment the activity's back key listener. Done saves the selected remotes through
 * remoteBusiness and clears the store, while back in edit mode leaves it without saving. Commands
 * from the pairing dialog are passed to the manager.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.core.ErrorConsumer;
import app.devices.reorder.DeviceListAdapter;
import app.remoteconfig.RemoteConfigCallback;
import app.remoteconfig.RemoteConfigCommand;
import app.remoteconfig.RemoteConfigListener;
import app.remoteconfig.RemoteConfigManager;
import app.resources.LayoutIds;
import app.resources.MenuResources;
import resources.ResourceIds;
import app.resources.ResourceIds2;
import selection.SelectionStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.squareup.otto.Bus;

import javax.inject.Inject;

import de.meldalio.networking.enums.RemoteConfigType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.VirtualButton;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi;
import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;
import de.meldalio.smarthomeb2c.commons.ui.listener.BackKeyListener;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.keydevice.KeyDevicePairingDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class RemoteSelectionFragment extends BaseFragment implements BackKeyListener, RemoteConfigCallback, RemoteConfigListener {

    /**
     * Filled by injectRemoteSelectionFragment in onCreate, which must happen before
     * eventBus.register.
     */
    @Inject
    Bus eventBus;

    @Inject
    Utils utils;

    @Inject
    RemoteConfigManager remoteManager;

    /**
     * Not annotated for injection, yet the done action calls saveRemoteControls on it, so it must
     * be set before then.
     */
    protected HomeStateApi remoteBusiness;

    private Toolbar toolbar;
    private ListView listView;

    private DeviceListAdapter adapter;
    /**
     * Current list of configs; the adapter is built on it, and loadRemotes replaces it with a
     * fresh list on each change.
     */
    private List<VirtualButton> remotes;

    private MenuItem editItem;
    private MenuItem doneItem;
    private MenuItem addItem;
    private View emptyView;
    private View contentView;
    /**
     * Created in onCreate, cleared in onDestroyView so a recreated view can subscribe again, and
     * disposed for good in onDestroy.
     */
    private CompositeDisposable disposables;

    private void initListeners() {
        // The toolbar's navigation icon takes the same path as the hardware back key, including
        // leaving edit mode.
        toolbar.setNavigationOnClickListener(view -> onBackKeyPressed());
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
    }

    private void initViews(View view) {
        toolbar = (Toolbar) view.findViewById(ResourceIds.w1);
        toolbar.inflateMenu(MenuResources.k);
        editItem = toolbar.getMenu().findItem(ResourceIds.v6);
        addItem = toolbar.getMenu().findItem(ResourceIds.I);
        doneItem = toolbar.getMenu().findItem(ResourceIds.d3);
        // Only add and edit are visible until edit mode starts.
        doneItem.setVisible(false);

        TextView title = (TextView) view.findViewById(ResourceIds.in);
        title.setText(ResourceIds2.zj);

        listView = (ListView) view.findViewById(ResourceIds.Yh);
        emptyView = view.findViewById(ResourceIds.e1);
        contentView = view.findViewById(ResourceIds.Ie);
    }

    private boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == ResourceIds.I) {
            showAddDialog();
        } else if (itemId == ResourceIds.v6) {
            setEditMode(true);
            SelectionStore.getInstance().setEditing(true);
            adapter.notifyDataSetChanged();
            ((MainMenuActivity) fragmentActivity).setBackKeyListener(this);
        } else if (itemId == ResourceIds.d3) {
            // Keeps remotes whose parent UUID is selected. Example: selection {A} with remotes
            // under A, A and B saves the two under A.
            Set<String> selection = SelectionStore.getInstance().getSelectedIds();
            List<VirtualButton> list = new ArrayList<VirtualButton>();
            for (VirtualButton device : remotes) {
                if (selection.contains(device.getParentUuid())) {
                    list.add(device);
                }
            }
            remoteBusiness.saveRemoteControls(list);
            SelectionStore.getInstance().setEditing(false);
            adapter.notifyDataSetChanged();
            setEditMode(false);
            adapter.setAnimationPlayed(false);
            SelectionStore.getInstance().clear();
        }
        // Every item click is reported as handled, including ids not matched above.
        return true;
    }

    @Override
    public void onRemoteConfigUpdated(VirtualButton remoteConfig) {
        // Each updated config reopens the add dialog, so several remotes can be added in a row.
        showAddDialog();
    }

    private void onRemotesChanged(RxUtils.Irrelevant next) throws Exception {
        loadRemotes();
    }

    @Override
    public void onBackKeyPressed() {
        // Outside edit mode back leaves the screen; in edit mode it only ends editing and resets
        // the adapter animation.
        if (!SelectionStore.getInstance().isEditing()) {
            getParentFragmentManager().popBackStack();
        } else {
            adapter.setAnimationPlayed(false);
            cancelEditing();
        }
    }

    private void cancelEditing() {
        // Discards the selection without saving, unlike the done action.
        SelectionStore.getInstance().setEditing(false);
        setEditMode(false);
        SelectionStore.getInstance().clear();
        adapter.notifyDataSetChanged();
    }

    private void loadRemotes() {
        // The list is read again from the manager rather than updated in place, then the empty
        // state is recomputed.
        remotes = remoteManager.getRemoteConfigs(DeviceRegistry.AutomationKind.HOME_STATE);
        adapter.replaceItems(remotes);
        updateEmptyState();
    }

    private void showAddDialog() {
        // Both leading arguments are null with the PROFILE type; this fragment receives the
        // resulting commands through onCommandReceived.
        KeyDevicePairingDialog devicePairingDialog = KeyDevicePairingDialog.newInstance(null, null,
                RemoteConfigType.PROFILE, this);
        this.utils.getDialogHelper().showFragment(fragmentActivity.getSupportFragmentManager(), devicePairingDialog,
                "remote_device_dialog", true);
    }

    private void setEditMode(boolean editMode) {
        if (editMode) {
            ((MainMenuActivity) fragmentActivity).setBackKeyListener(this);
            addItem.setVisible(false);
            editItem.setVisible(false);
            doneItem.setVisible(true);
        } else {
            addItem.setVisible(true);
            editItem.setVisible(true);
            doneItem.setVisible(false);
        }
    }

    private void updateEmptyState() {
        if (remotes.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            // Editing is disabled while there is nothing to select.
            editItem.setEnabled(false);
        } else {
            emptyView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            editItem.setEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BraderoApplication.getInstance().getAppComponent().injectRemoteSelectionFragment(this);
        eventBus.register(this);
        disposables = new CompositeDisposable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.b5, container, false);
        // Clears any selection left in the shared store each time the view is built, before the
        // list is filled.
        SelectionStore.getInstance().clear();
        initViews(view);
        initListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MainMenuActivity) fragmentActivity).setBackKeyListener(null);
        eventBus.unregister(this);
        // Dispose is final; the container cannot take new subscriptions after this.
        disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        remotes = remoteManager.getRemoteConfigs(DeviceRegistry.AutomationKind.HOME_STATE);
        adapter = new DeviceListAdapter(fragmentActivity, LayoutIds.c5, remotes, this);
        listView.setAdapter(adapter);
        updateEmptyState();
        // An empty list opens the add dialog straight away.
        if (remotes.size() == 0) {
            showAddDialog();
        }
        // Every change emitted by the manager reloads the list; the subscription ends in onDestroyView
        // through disposables.
        disposables.add(remoteManager.getResultSubject().subscribe(this::onRemotesChanged, new ErrorConsumer()));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCommandReceived(RemoteConfigCommand command) {
        // Commands from the pairing dialog go straight to the manager, whose result emission then
        // reloads the list.
        remoteManager.applyRemoteConfig(command);
    }
}
