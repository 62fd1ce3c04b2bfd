/*
 * Shows devices as a single-choice column of ToggleBar rows and reports each toggle to a
 * SelectionListener. selectedUuid decides which row is checked whenever rows bind, and a row
 * toggled on updates it, so recycled rows rebind with the current choice. Unchecking the other
 * rows is done here by walking the attached children of the RecyclerView kept from
 * onAttachedToRecyclerView; setItems and toggling read that view, so the adapter must be attached
 * first.
 */
package app.devices.reorder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.uikit.ToggleBar;

import app.resources.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public class ToggleBarAdapter extends RecyclerView.Adapter<ToggleBarAdapter.ToggleViewHolder> {

    private List<DeviceModel> items = new ArrayList<>();
    /**
     * Set on attach and used to walk the on-screen rows when clearing checks.
     */
    private RecyclerView recyclerView;
    private SelectionListener listener;
    /**
     * Compared ignoring case; null or empty means the first row is shown checked.
     */
    private String selectedUuid;


    public interface SelectionListener {
        void onSelected(DeviceModel device);
    }

    public class ToggleViewHolder extends RecyclerView.ViewHolder {

        private ToggleBar toggleBar;

        public ToggleViewHolder(ToggleBar v) {
            super(v);
            toggleBar = v;
        }
    }

    public ToggleBarAdapter(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the row whose uuid matches, ignoring case. With no selected uuid, the first row is
     * checked by default. Every other row is unchecked, so recycled rows do not keep a stale check.
     */
    private void bindSelection(String uuid, ToggleViewHolder holder, int position) {
        if (!TextUtils.isEmpty(selectedUuid)) {
            holder.toggleBar.setChecked(uuid.equalsIgnoreCase(selectedUuid));
        } else {
            holder.toggleBar.setChecked(position == 0);
        }
    }

    /**
     * Reaches only attached children; rows bound later are set by bindSelection instead.
     */
    private void clearChecks() {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ToggleBar toggleBar = (ToggleBar) recyclerView.getChildAt(i);
            toggleBar.setChecked(false);
        }
    }

    /**
     * A holder with no adapter position, such as one being removed, is ignored. Toggling a row off
     * leaves selectedUuid as it was but still reports that device to the listener, and other rows
     * are cleared only when a listener is set.
     */
    private void onToggled(ToggleViewHolder holder, DeviceModel selected, ToggleBar toggleV, boolean state) {
        final int pos = holder.getBindingAdapterPosition();

        if (pos == RecyclerView.NO_POSITION) {
            return;
        }

        if (state) {
            selectedUuid = selected.getUuid();
        }

        if (listener != null) {
            listener.onSelected(selected);
            if (state) {
                // Unchecks every attached child whose adapter position differs from the toggled one.
                clearOtherChecks(pos);
            }
        }
    }

    private void clearOtherChecks(int pos) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            ToggleBar toggleChild = (ToggleBar) recyclerView.getChildAt(i);
            if (pos != recyclerView.getChildAdapterPosition(toggleChild)) {
                toggleChild.setChecked(false);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(ToggleViewHolder toggleViewHolder, final int position) {
        final DeviceModel deviceModel = items.get(position);

        toggleViewHolder.toggleBar.setTitleText(deviceModel.getName());
        // Set again on every bind so a recycled bar reports its new device and holder.
        toggleViewHolder.toggleBar.setToggleBarListener((toggleView, state) ->
                onToggled(toggleViewHolder, deviceModel, toggleView, state));

        bindSelection(deviceModel.getUuid(), toggleViewHolder, position);
    }

    @Override
    public ToggleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        final ToggleBar toggleV = (ToggleBar) inflater.inflate(LayoutIds.toggle_bar_item,
                viewGroup, false);

        return new ToggleViewHolder(toggleV);
    }

    /**
     * Clears the checks on visible rows before the refresh; the rebind then checks the row
     * matching the new uuid, or the first row when it is null or empty.
     */
    public void setItems(List<DeviceModel> newItems, String selectedUuid) {
        this.selectedUuid = selectedUuid;
        items.clear();
        items.addAll(newItems);
        clearChecks();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
