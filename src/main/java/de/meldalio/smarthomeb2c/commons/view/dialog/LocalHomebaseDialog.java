/*
 * Lists homebase addresses passed as a string list argument and lets the user pick one or close
 * the list. A tapped row reports its address through SelectionListener.onSelected and dismisses
 * through the dialog helper. Tapping the dismiss area just dismisses. onDestroy calls onRefresh on
 * the listener unless a row was picked, so closing without a choice asks the caller to refresh.
 * The selected flag links the click handler to onDestroy.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import javax.inject.Inject;

import app.devices.reorder.TwoLineAdapter;
import app.listeners2.SelectionListener;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.ArrayList;

public class LocalHomebaseDialog extends BaseFragment {
    private ListView listView;
    private View emptyView;
    /**
     * Stays null when the "extra_key_addresses" argument is missing, and is then handed to the
     * adapter as null.
     */
    private ArrayList<String> addresses;
    private FrameLayout dismissArea;

    private SelectionListener selectionListener;

    @Inject
    Utils utils;

    // set once an address was picked, so onDestroy does not trigger a refresh
    private boolean selected;

    private void bindViews(View view) {
        listView = (ListView) view.findViewById(ResourceIds.local_homebase_list);
        emptyView = view.findViewById(ResourceIds.local_homebase_empty);
        dismissArea = (FrameLayout) view.findViewById(ResourceIds.dismiss);
    }

    /**
     * A plain field, not kept in the arguments, so it must be set again by the caller whenever the
     * fragment is recreated.
     */
    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getArguments() must be non-null. The addresses are read before super.onCreate, and
        // injection comes first so utils is ready for the click handlers.
        BraderoApplication.getInstance().getAppComponent().injectLocalHomebaseDialog(this);
        if (getArguments().containsKey("extra_key_addresses")) {
            addresses = getArguments().getStringArrayList("extra_key_addresses");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_list_local_homebase, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Skipped after a selection; otherwise closing the list by any route, including the
        // dismiss area, triggers onRefresh.
        if (selectionListener != null && !selected) {
            selectionListener.onRefresh();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView.setEmptyView(emptyView);
        // Row positions index straight into addresses, so the adapter must show the list in its
        // own order.
        listView.setAdapter(new TwoLineAdapter(fragmentActivity, addresses));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before dismiss is requested, so the onDestroy that follows the dismissal
                // does not also call onRefresh.
                selected = true;
                if (selectionListener != null) {
                    selectionListener.onSelected(addresses.get(position));
                }
                utils.getDialogHelper().dismiss();
            }
        });
        dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves selected false, so onDestroy will request a refresh.
                utils.getDialogHelper().dismiss();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

}
