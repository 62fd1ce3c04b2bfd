/*
 * Adapter for choosing favourite scenes. For the scene view type it inflates a selection card
 * layout and binds a CardItemModel into it. Every other view type is created by BaseDeviceAdapter.
 */
package app.home;

import app.resources.LayoutIds;

import app.ui.binding.CardItemBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.alarm.header.BaseDeviceAdapter;
import app.dashboard.DashboardItem;

import app.scenes.CardItemModel;

public class SceneListAdapter extends BaseDeviceAdapter {
    @Override
    public BaseDeviceViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDeviceViewHolder(parent, viewType);
    }

    @Override
    public BaseDeviceViewHolder<?> createDeviceViewHolder(ViewGroup parent, int viewType) {
        // The view type is used as an index into ItemType.values(), so a negative or too-large
        // type throws ArrayIndexOutOfBoundsException before the parent is asked.
        if (DashboardItem.ItemType.values()[viewType] == DashboardItem.ItemType.SCENE) {
            CardItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), LayoutIds.favorite_scene_selection_item, parent, false);
            return new SceneViewHolder(binding);
        }
        return super.createDeviceViewHolder(parent, viewType);
    }

    private class SceneViewHolder extends BaseDeviceViewHolder<CardItemModel> {
        CardItemBinding binding;

        SceneViewHolder(CardItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(CardItemModel item) {
            binding.setModel(item);
            binding.executePendingBindings();
        }
    }
}
