/*
 * Shows a list of recommendation components as icon-and-label cards in a RecyclerView.
 * onCreateViewHolder inflates one card binding per holder, and onBindViewHolder passes the
 * component at that position to the holder, which sets the icon resource and the name.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.details;

import app.ui.binding.IconLabelCardBinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationComponent;

import java.util.List;

public class RecommendationDetailsAdapter
        extends RecyclerView.Adapter<RecommendationDetailsAdapter.ComponentViewHolder> {

    /**
     * Kept by reference, not copied, so getItemCount and binding read the caller's list directly;
     * changing it without notifying the adapter leaves the cards stale.
     */
    private final List<RecommendationComponent> components;

    RecommendationDetailsAdapter(final List<RecommendationComponent> components) {

        this.components = components;
    }

    @Override
    public void onBindViewHolder(
            @NonNull ComponentViewHolder holder,
            int position) {
        holder.bind(this.components.get(position));
    }

    @NonNull
    @Override
    public ComponentViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing false leaves attaching the card to the RecyclerView, which adds item views
        // itself.
        final IconLabelCardBinding binding = IconLabelCardBinding.inflate(
                inflater,
                parent,
                false
        );
        return new ComponentViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.components.size();
    }

    public static final class ComponentViewHolder
            extends RecyclerView.ViewHolder {


        private final IconLabelCardBinding binding;

        public ComponentViewHolder(final IconLabelCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final RecommendationComponent component) {
            this.binding.icon.setImageResource(component.getIcon());
            this.binding.label.setText(component.getName());
        }
    }
}
