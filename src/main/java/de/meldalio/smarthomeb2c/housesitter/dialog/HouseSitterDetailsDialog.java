/*
 * Dialog that lists items in a RecyclerView, filled by a VirtualResidentContract presenter.
 * onCreate injects the fields and binds the presenter. onViewCreated sets up the list and close
 * button and asks the presenter to refreshResidents, and the presenter answers through showItems.
 * onStart and onStop forward to register and onStop, and onDestroy unbinds. The presenter must be
 * injected before bindView, and showItems needs the view to exist because it uses recyclerView.
 */
package de.meldalio.smarthomeb2c.housesitter.dialog;

import app.views.ItemListView;

import app.resources.ColorIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Item;

import app.ui.list.DeviceListAdapter;
import app.ui.list.SpacingItemDecoration;

import dagger.android.support.AndroidSupportInjection;

import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.view.dialog.BaseDialogFragment;

import residents.VirtualResidentContract;

import java.util.List;

public class HouseSitterDetailsDialog extends BaseDialogFragment implements ItemListView {

    /**
     * Fragment tag used when showing this dialog and when checking whether it is already shown.
     */
    public static final String TAG = "de.meldalio.smarthomeb2c.housesitter.dialog.HouseSitterDetailsDialog";

    private RecyclerView recyclerView;
    private View closeButton;
    private DeviceListAdapter adapter;

    /**
     * Package-private, like the fields below, so HouseSitterDetailsDialogMembersInjector can
     * assign it.
     */
    VirtualResidentContract presenter;

    DashboardSync businessApi;

    DeviceApi api;

    PreferencesProvider preferences;

    Utils utils;

    /**
     * Public for framework re-instantiation; use newInstance.
     */
    public HouseSitterDetailsDialog() {
    }

    public static HouseSitterDetailsDialog newInstance() {
        return new HouseSitterDetailsDialog();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.fragment_situation_virtual_resident_details;
    }

    @Override
    protected int getBackgroundColor() {
        return ContextCompat.getColor(fragmentActivity, ColorIds.inlay_bg_color);
    }

    private void initListeners() {
        // Closing is delegated to the dialog helper's dismissDialog.
        closeButton.setOnClickListener(view -> utils.getDialogHelper().dismissDialog());
    }

    private void initRecyclerView(View view) {
        recyclerView = view.findViewById(ResourceIds.details_list);
        recyclerView.addItemDecoration(new SpacingItemDecoration());
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(fragmentActivity);
        recyclerView.setLayoutManager(layoutManager);
        // The close button is looked up here, so this must run before initListeners sets its click
        // listener.
        closeButton = view.findViewById(ResourceIds.close_button);
    }

    @Override
    public void showItems(List<Item> values, boolean active) {
        // The first call builds the adapter with the injected APIs. Later calls reuse it,
        // replacing the items and the active flag and redrawing every row.
        if (adapter == null) {
            adapter = new DeviceListAdapter(values, active, businessApi, api, preferences, utils);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(values);
            adapter.setActive(active);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before bindView, since presenter is an injected field.
        AndroidSupportInjection.inject(this);

        presenter.bindView(this);
    }

    @Override
    public void onDestroy() {
        // The presenter is unbound before the fragment itself is torn down.
        presenter.unbindView();
        super.onDestroy();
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

        initRecyclerView(view);
        initListeners();

        presenter.refreshResidents();
    }
}
