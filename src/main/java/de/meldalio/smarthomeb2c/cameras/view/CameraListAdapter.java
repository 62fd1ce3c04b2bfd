/*
 * Binds a list of LoginCamera entries to RecyclerView rows. onCreateViewHolder inflates one row
 * layout and wraps it in a holder that finds the title and subtitle views once. onBindViewHolder
 * takes the camera at the given position and writes its camera name and room name into those
 * views. The row count is read straight from the list.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.camera2.LoginCamera;

import de.meldalio.uikit.customfontviews.CustomFontTextView;

import java.util.List;

public class CameraListAdapter extends RecyclerView.Adapter<CameraListAdapter.CameraListViewHolder> {

    /**
     * This is the caller's list, not a copy, so later changes to it show up in getItemCount and
     * binding; RecyclerView only redraws after the adapter is notified.
     */
    private final List<LoginCamera> cameras;

    public CameraListAdapter(@NonNull final List<LoginCamera> cameras) {
        this.cameras = cameras;
    }

    @Override
    public void onBindViewHolder(@NonNull final CameraListAdapter.CameraListViewHolder holder,
                                 final int position) {
        // RecyclerView passes a position from 0 to getItemCount() - 1; if the list shrank without
        // notification, get throws IndexOutOfBoundsException.
        CameraListViewHolder.bindItem(holder, cameras.get(position));
    }

    @NonNull
    @Override
    public CameraListAdapter.CameraListViewHolder onCreateViewHolder(@NonNull final ViewGroup parent,
                                                                     final int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params resolve against it.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                LayoutIds.camera_list_item,
                parent,
                false);
        return new CameraListAdapter.CameraListViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return cameras.size();
    }

    static class CameraListViewHolder extends RecyclerView.ViewHolder {
        private final CustomFontTextView titleText;
        private final CustomFontTextView subtitleText;

        public CameraListViewHolder(@NonNull final View view) {
            super(view);
            // Found once per holder so rebinding needs no tree search; an id missing from the
            // layout leaves the field null, and setText then throws.
            titleText = view.findViewById(ResourceIds.cameraListItemTitle);
            subtitleText = view.findViewById(ResourceIds.cameraListItemSubtitle);
        }

        static void bindItem(CameraListViewHolder viewHolder, @NonNull LoginCamera camera) {
            viewHolder.setItemText(camera);
        }

        private void setItemText(final LoginCamera camera) {
            titleText.setText(camera.getCameraName());
            subtitleText.setText(camera.getRoomName());
        }
    }
}
