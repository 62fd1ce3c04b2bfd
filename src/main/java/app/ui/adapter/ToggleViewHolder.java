package app.ui.adapter;

import app.items.HeaderItem;

import app.resources.StringIds;

import app.ui.binding.TwoTextBinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import trigger.mapping.IndexChangedListener;

/**
 * Header row whose subtitle toggles the section between shown and hidden.
 */
public final class ToggleViewHolder extends BaseViewHolder<HeaderItem> {

    private final TwoTextBinding binding;

    public ToggleViewHolder(TwoTextBinding binding, IndexChangedListener callback) {
        super(binding.getRoot(), callback);
        this.binding = binding;
        binding.subtitleView.setOnClickListener(view -> onItemClicked(callback, view));
    }

    private void onItemClicked(IndexChangedListener callback, View v) {
        // Uses the binding adapter position when clicked, so the index stays correct after the
        // list changes; it is NO_POSITION while the adapter is updating.
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        callback.onIndexChanged(position);
    }

    @Override
    public void bind(@NonNull HeaderItem item) {
        binding.titleView.setText(item.getDetail());
        // The label shows the action the click will take: hide when expanded, show when collapsed.
        binding.subtitleView.setText(item.isExpanded() ? StringIds.common_text_hide : StringIds.common_text_show);
    }
}
