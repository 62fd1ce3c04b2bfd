/*
 * DiffUtil callback that compares two lists of Settings2 for a RecyclerView. Items match by name
 * and contents by equals, and for a changed item a Bundle payload holds only the fields that
 * differ. Null lists count as empty.
 */
package app.automation5;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import app.automation.model.Settings2;

import java.util.List;

public class ItemDiffCallback extends DiffUtil.Callback {

    private final List<Settings2> oldItems;
    private final List<Settings2> newItems;

    public ItemDiffCallback(List<Settings2> oldItems, List<Settings2> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Identity is the exact, case-sensitive name, so a rename shows up as a removal plus an
        // insertion.
        return oldItems.get(oldItemPosition).getName().equals(newItems.get(newItemPosition).getName());
    }

    /**
     * Keys map as follows: title from server, subtitle from path, is_enabled from isSecure and
     * is_usable from isEnabled. Text is compared ignoring case, so a change from "Home" to "HOME"
     * adds no title key. The Bundle is empty when nothing differs.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        Bundle propertyDiff = new Bundle();
        final Settings2 oldItem = oldItems.get(oldItemPosition);
        final Settings2 newItem = newItems.get(newItemPosition);
        if (oldItem.getName().equalsIgnoreCase(newItem.getName())) {
            if (!oldItem.getServer().equalsIgnoreCase(newItem.getServer())) {
                propertyDiff.putString("title", newItem.getServer());
            }
            if (!oldItem.getPath().equalsIgnoreCase(newItem.getPath())) {
                propertyDiff.putString("subtitle", newItem.getPath());
            }
            if (oldItem.isSecure() != newItem.isSecure()) {
                propertyDiff.putBoolean("is_enabled", newItem.isSecure());
            }
            if (oldItem.isEnabled() != newItem.isEnabled()) {
                propertyDiff.putBoolean("is_usable", newItem.isEnabled());
            }
        }
        return propertyDiff;
    }

    @Override
    public int getNewListSize() {
        return newItems == null ? 0 : newItems.size();
    }

    @Override
    public int getOldListSize() {
        return oldItems == null ? 0 : oldItems.size();
    }
}
