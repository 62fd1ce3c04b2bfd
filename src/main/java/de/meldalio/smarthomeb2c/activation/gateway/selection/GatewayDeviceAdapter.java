/*
 * Backs a RecyclerView list of discovered gateways: setDevices copies a device list in and redraws
 * everything, onCreateViewHolder builds a two-line icon row, and onBindViewHolder maps each
 * device's model name to an icon and title. A row click hands that row's device to the listener
 * given to the constructor. Rows for models outside the switch are hidden instead of bound.
 */
package de.meldalio.smarthomeb2c.activation.gateway.selection;

import app.resources.DrawableIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.view.ListContainer;
import de.meldalio.speedport.UpnpDevice;

import java.util.ArrayList;
import java.util.List;

final class GatewayDeviceAdapter
        extends RecyclerView.Adapter<GatewayDeviceAdapter.DeviceViewHolder> {

    /**
     * Owned by the adapter and changed only by setDevices, so the caller's list can change later
     * without affecting the rows.
     */
    private final List<UpnpDevice> devices = new ArrayList<>();
    private final OnDeviceClickListener clickListener;
    private final Context context;

    GatewayDeviceAdapter(Context context, OnDeviceClickListener clickListener) {
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {

        UpnpDevice device = devices.get(position);
        // The model name string picks the enum case that the switch below uses to choose icon and
        // title.
        UpnpDevice.DeviceModel model =
                UpnpDevice.DeviceModel.deviceModelFromString(device.getModelName());

        switch (model) {
            case HOME_BASE_1_V1:
            case HOME_BASE_1_V2:

                // Both Home Base 1 versions share one icon and title; the two Home Base 2 versions
                // do the same below.
                holder.bind(device, DrawableIds.ic_home_base_1, ResourceIds2.gateway_name_home_base_1);
                break;

            case HOME_BASE_2_V1:
            case HOME_BASE_2_V2:

                holder.bind(device, DrawableIds.ic_home_base_2, ResourceIds2.gateway_name_home_base_2);
                break;
            case SPEED_PORT_SMART:

                holder.bind(device, DrawableIds.ic_speedport, ResourceIds2.gateway_name_speedport_smart);
                break;
            case SPEED_PORT_SMART_2:

                holder.bind(device, DrawableIds.ic_speedport, ResourceIds2.gateway_name_speedport_smart_2);
                break;
            case SPEED_PORT_SMART_3:

                holder.bind(device, DrawableIds.ic_speedport, ResourceIds2.gateway_name_speedport_smart_3);
                break;
            case SPEED_PORT_SMART_4A:

                holder.bind(device, DrawableIds.ic_speedport, ResourceIds2.gateway_name_speedport_smart_4a);
                break;
            case SPEED_PORT_SMART_4B:

                holder.bind(device, DrawableIds.ic_speedport, ResourceIds2.gateway_name_speedport_smart_4b);
                break;
            case SPEED_PORT_SMART_4_PLUS:

                holder.bind(device, DrawableIds.ic_speedport, ResourceIds2.gateway_name_speedport_smart_4_plus);
                break;
            // All three Pro variants show the same Pro title.
            case SPEED_PORT_PRO:
            case SPEED_PORT_PRO_PLUS:
            case SPEED_PORT_PRO_PLUS_GAMING_EDITION:

                holder.bind(device, DrawableIds.ic_speedport, ResourceIds2.gateway_name_speedport_pro);
                break;
            // A model not listed here hides the row and drops its listener, so a recycled row
            // shows no previous device's data.
            default:
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(null);
                break;
        }
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View container =
                ListContainer.newInstance(context, ListContainer.Type.TWO_LINE_ICON);
        // Rows fill the list's width and wrap their content, because the row is created in code
        // rather than inflated into the parent.
        container.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        return new DeviceViewHolder(container);
    }

    public void setDevices(List<UpnpDevice> devices) {
        this.devices.clear();
        this.devices.addAll(devices);

        // Rebinds every row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    interface OnDeviceClickListener {
        void onDeviceClick(UpnpDevice device);
    }

    public class DeviceViewHolder extends RecyclerView.ViewHolder {

        protected ListContainer container;

        DeviceViewHolder(View view) {
            super(view);
            // The cast holds because onCreateViewHolder only creates ListContainer views.
            container = (ListContainer) view;
        }

        public void bind(final UpnpDevice device, int icon, int title) {
            // Undoes the GONE set for an unlisted model when a recycled row is reused for a listed
            // one.
            container.setVisibility(View.VISIBLE);
            container.setLeftIcon(icon);
            container.setRightIcon(DrawableIds.ic_arrow_right);
            container.setTitle(title);
            container.setSubtitle(device.getSerialNumber());
            // Each bind replaces the row's listener, so a click always reports the device last
            // bound to that row.
            container.setOnClickListener(v -> onItemClick(device, v));
        }

        private void onItemClick(UpnpDevice device, View v) {
            // A null listener makes clicks do nothing.
            if (clickListener != null) {
                clickListener.onDeviceClick(device);
            }
        }
    }
}
