/*
 * Shows CommandItem entries as rows, each with a name and a toggle switch, and reports every
 * toggle to a single callback. setItems swaps the whole list and redraws every row. Each view
 * holder keeps the item it was last bound to, so a toggle can be reported with that item's key and
 * name. The callback receives a new CommandItem that carries the switch's new state, not the bound
 * item itself.
 */
package switches;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.ui.SwitchCheckedGuard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.view.ResultCallback;

import java.util.Collections;
import java.util.List;

public class DeviceSwitchAdapter extends RecyclerView.Adapter<DeviceSwitchAdapter.SwitchViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 and nothing is bound before setItems is called.
     */
    private List<CommandItem> items = Collections.emptyList();

    private final ResultCallback<CommandItem> listener;

    public DeviceSwitchAdapter(ResultCallback<CommandItem> listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(SwitchViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public SwitchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_device_switch, parent, false);
        return new SwitchViewHolder(view, listener);
    }

    public void setItems(List<CommandItem> newItems) {
        // The caller's list is kept by reference, so later changes to it appear only after another
        // notify call.
        this.items = newItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class SwitchViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;

        private final SwitchCheckedGuard switchBinder;
        /**
         * Holds the item from the latest bind. Holders are recycled, so this changes as the row is
         * reused for other positions.
         */
        private CommandItem device;

        public SwitchViewHolder(View itemView, ResultCallback<CommandItem> listener) {
            super(itemView);
            nameView = itemView.findViewById(ResourceIds.switch_name);
            final SwitchCompat switchView = itemView.findViewById(ResourceIds.switch_toggle);
            switchBinder = new SwitchCheckedGuard(switchView, (switchCompat, isChecked) -> onSwitchChanged(listener, switchCompat, isChecked));
        }

        private void onSwitchChanged(ResultCallback listener, CompoundButton switchCompat, boolean isChecked) {
            // This builds a new CommandItem instead of changing the bound one, so
            // device.isChecked() keeps the old state until setItems supplies new items.
            listener.onResult(new CommandItem(device.getKey(), device.getName(), isChecked));
        }

        public void bind(CommandItem device) {
            // device is assigned before the switch is set, so any callback raised while the switch
            // updates reads this item rather than the one bound before.
            this.device = device;
            switchBinder.setCheckedSilently(device.isChecked());
            nameView.setText(device.getName());
        }


    }

}
