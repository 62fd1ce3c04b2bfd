/*
 * RecyclerView adapter that shows each AnnounciatorSetting of a list as an AnnunciatorView row and
 * writes the row's checked state back into that setting. The list reference is kept as given, and
 * getItemCount reads its size on every call. Each bind first sets the type and calls
 * setCheckedSilently, and only then attaches a listener bound to the setting being shown, so a
 * recycled row writes to its current setting.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.annouciator;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.model.AnnounciatorSetting;

import de.meldalio.smarthomeb2c.commons.view.AnnunciatorView;

import java.util.List;

class AnnunciatorAdapter extends RecyclerView.Adapter<AnnunciatorAdapter.AnnunciatorViewHolder> {

    private final List<AnnounciatorSetting> items;

    AnnunciatorAdapter(List<AnnounciatorSetting> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull AnnunciatorViewHolder holder, int position) {
        // Delegates to the holder's static bind, which calls its private bindItem.
        AnnunciatorViewHolder.bind(holder, items.get(position));
    }

    @NonNull
    @Override
    public AnnunciatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_orderable_annunciator, parent, false);
        return new AnnunciatorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class AnnunciatorViewHolder extends RecyclerView.ViewHolder {

        private AnnunciatorView annunciatorView;

        AnnunciatorViewHolder(@NonNull View itemView) {
            super(itemView);

            annunciatorView = itemView.findViewById(ResourceIds.annunciator_view);
        }

        static void bind(AnnunciatorViewHolder holder, AnnounciatorSetting setting) {
            holder.bindItem(setting);
        }

        /**
         * Only newChecked is used; the view argument is ignored.
         */
        private static void onItemChecked(AnnounciatorSetting setting, AnnunciatorView view, boolean newChecked) {
            setting.setEnabled(newChecked);
        }

        private void bindItem(AnnounciatorSetting setting) {
            annunciatorView.setType(setting.getAnnounciatorType());
            annunciatorView.setCheckedSilently(setting.getEnabled());

            // The lambda captures this bind's setting, so each rebind points the checkbox at the
            // item the row now shows.
            annunciatorView.setOnCheckedChangeListener((view, newChecked) -> onItemChecked(setting, view, newChecked));
        }
    }
}
