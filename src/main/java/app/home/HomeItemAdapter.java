/*
 * Home screen adapter that adds a scene row type to the device rows DashboardAdapter already
 * handles. getItemViewType maps scene items to view type 0, and createDashboardViewHolder inflates
 * a scene layout for that type while passing every other type to the parent. Scene rows send taps
 * on their detail, subtitle and status icon views to the DeviceListener given here. The
 * DeviceActionListener goes to the parent, and reordering is turned off at construction.
 */
package app.home;

import app.resources.LayoutIds;

import app.ui.binding.DeviceItemBinding;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.DashboardAdapter;
import app.dashboard.DashboardItem;
import app.dashboard.DeviceActionListener;
import app.dashboard.SceneItem;
import app.device.listener.DeviceListener;

public class HomeItemAdapter extends DashboardAdapter {

    private final DeviceListener listener2;

    public HomeItemAdapter(DeviceListener listener, DeviceActionListener actionListener) {
        super(actionListener);
        this.disableReorder();
        this.listener2 = listener;
    }

    @Override
    public DashboardAdapter.DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDashboardViewHolder(parent, viewType);
    }

    public DashboardAdapter.DeviceViewHolder createDashboardViewHolder(ViewGroup parent, int viewType) {
        // view type 0 is used for scene items
        if (viewType == 0) {
            DeviceItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.favorite_scene_item, parent, false);
            return new SceneItemViewHolder(binding);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // Scenes map to 0, devices to the parent's type, and any other item type to -1, which
        // createDashboardViewHolder passes on to the parent's onCreateViewHolder.
        DashboardItem.ItemType type = items.get(position).getType();
        return type == DashboardItem.ItemType.SCENE ? 0 :
                type == DashboardItem.ItemType.DEVICE ? super.getItemViewType(position) : -1;
    }

    private class SceneItemViewHolder extends DashboardAdapter.DeviceViewHolder<SceneItem> {
        private final DeviceItemBinding binding;

        SceneItemViewHolder(DeviceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(SceneItem item) {
            binding.setItem(item);
            binding.executePendingBindings();
            binding.detailView.setOnClickListener(v -> onFirstActionClicked(item, v));
            binding.subtitleView.setOnClickListener(v -> onSecondActionClicked(item, v));
            binding.statusIcon.setOnClickListener(v -> onThirdActionClicked(item, v));
            // TextUtils.isEmpty treats null and "" alike, so a scene with no label leaves no empty
            // status area.
            binding.statusView.setVisibility(TextUtils.isEmpty(item.label) ? View.GONE : View.VISIBLE);
        }

        /**
         * Taps on detail, subtitle and status icon call the listener's added, removed and updated
         * callbacks respectively, each passing the scene item.
         */
        private void onFirstActionClicked(SceneItem item, View v) {
            listener2.onDeviceAdded(item);
        }

        private void onSecondActionClicked(SceneItem item, View v) {
            listener2.onDeviceRemoved(item);
        }

        private void onThirdActionClicked(SceneItem item, View v) {
            listener2.onDeviceUpdated(item);
        }
    }
}
