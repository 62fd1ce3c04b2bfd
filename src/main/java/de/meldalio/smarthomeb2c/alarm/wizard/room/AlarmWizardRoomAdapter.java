/*
 * Feeds a list of Scene rooms into a RecyclerView, one row per scene, and turns row gestures into
 * events for the owning fragment. Each row shows the scene description and a rotated arrow,
 * reports arrow taps to the click listener, and starts a drag from its handle on a long press. The
 * adapter keeps the list it was given, so refresh redraws whatever the list's owner has changed in
 * place.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.room;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.content.ClipData;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.home.model.Scene;

public class AlarmWizardRoomAdapter extends RecyclerView.Adapter<AlarmWizardRoomAdapter.RoomViewHolder> {

    private final List<Scene> items;
    private final OnRoomClickListener listener;

    public AlarmWizardRoomAdapter(final List<Scene> scenes, final OnRoomClickListener listener) {
        // The list is stored by reference, not copied, so getItem and getItemCount always read the
        // live list.
        this.items = scenes;
        this.listener = listener;
    }

    public Scene getItem(final int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RoomViewHolder onCreateViewHolder(final ViewGroup parent, final int v) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(LayoutIds.alarm_wizard_room_item, parent, false);

        return new RoomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RoomViewHolder holder, final int position) {
        holder.bind(position);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public interface OnRoomClickListener {

        void onRoomClick(Scene room);
    }

    class RoomViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private View arrow;
        private View handle;

        public RoomViewHolder(final View view) {
            super(view);

            title = view.findViewById(ResourceIds.room_title);
            arrow = view.findViewById(ResourceIds.room_arrow);
            handle = view.findViewById(ResourceIds.room_handle);

        }

        private void bind(final int position) {
            // The position is captured when the row is bound, so the handle tag and the clicked
            // scene only stay current if the row is bound again after the list changes. refresh
            // does this for every row.
            final Scene room = items.get(position);

            title.setText(room.getDescription());
            // isExpanded is true only for id 1: the scene with id 1 gets its arrow turned to 90
            // degrees, and any other id gets -90.
            if (isExpanded(room.getId())) {
                arrow.setRotation(90);
            } else {
                arrow.setRotation(-90);
            }
            // The drag listener reads the position back from the dragged handle
            handle.setTag(position);

            arrow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {
                    // Arrow taps pass the scene itself rather than its index.
                    if (listener != null) {
                        listener.onRoomClick(room);
                    }
                }
            });

            handle.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(final View v) {
                    // The clip data is empty. The drop listener instead reads the dragged handle
                    // from the local state, passed as the third argument.
                    final ClipData data = ClipData.newPlainText("", "");
                    final View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(v);

                    // startDragAndDrop exists from Android N onward; older versions fall back to
                    // startDrag with the same arguments.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        v.startDragAndDrop(data, dragShadowBuilder, v, 0);
                    } else {
                        v.startDrag(data, dragShadowBuilder, v, 0);
                    }
                    // Returning true consumes the long press, so no click fires after it.
                    return true;
                }
            });
        }

        private boolean isExpanded(final int id) {
            return id == 1;
        }
    }
}
