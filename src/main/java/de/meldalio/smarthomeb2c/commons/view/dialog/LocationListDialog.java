/*
 * Lists BoxLocation entries passed as a parcelable list argument and lets the user pick one or
 * close the list. A tapped row is reported to LocationListener2.onLocationSelected before the
 * dialog helper dismisses the dialog. Tapping the dismiss area just dismisses. The listener is set
 * from outside through setListener.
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

import app.devices.reorder.LocationAdapter;
import app.listeners2.LocationListener2;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.domain.BoxLocation;
import de.meldalio.smarthomeb2c.commons.fragment.BaseFragment;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.List;

public class LocationListDialog extends BaseFragment {
    private ListView listView;
    private View emptyView;
    /**
     * Stays null when the "extra_key_addresses" argument is missing, and is then passed to
     * LocationAdapter as null.
     */
    private List<BoxLocation> locations;
    private FrameLayout dismissArea;

    private LocationListener2 listener;

    @Inject
    Utils utils;

    private void bindViews(View view) {
        listView = (ListView) view.findViewById(ResourceIds.location_list);
        emptyView = view.findViewById(ResourceIds.location_list_empty);
        dismissArea = (FrameLayout) view.findViewById(ResourceIds.dismiss);
    }

    /**
     * Must be set before any row is tapped, because the click handler calls the listener without a
     * null check. It is not restored when the fragment is recreated.
     */
    public void setListener(LocationListener2 listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        BraderoApplication.getInstance().getAppComponent().injectLocationListDialog(this);
        // getArguments() must be non-null. The list is read under the same key name the address
        // dialog uses, but as parcelable BoxLocation items.
        if (getArguments().containsKey("extra_key_addresses")) {
            locations = getArguments().getParcelableArrayList("extra_key_addresses");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout must contain the location_list, location_list_empty and dismiss
        // views that bindViews looks up.
        View view = inflater.inflate(LayoutIds.fragment_devices, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        listView.setEmptyView(emptyView);
        listView.setAdapter(new LocationAdapter(fragmentActivity, locations));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes locations directly, so the adapter order must match the
                // list. The listener runs before dismissal.
                listener.onLocationSelected(locations.get(position));
                utils.getDialogHelper().dismiss();
            }
        });
        dismissArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without any callback to the listener.
                utils.getDialogHelper().dismiss();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

}
