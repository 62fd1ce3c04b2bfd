/*
 * Lists recommendation categories as clickable label cards and publishes the id of each category
 * tapped. Each label comes from the formatter applied to the category's name and count, and a tap
 * pushes the category id into a subject that callers reach through observeSelections.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.overview;

import io.reactivex.subjects.BehaviorSubject;
import app.ui.binding.LabelCardBinding;


import recommendation.RecommendationComponentMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationCategory;

import io.reactivex.Observable;

import java.util.List;

public class RecommendationCategoryAdapter
        extends RecyclerView.Adapter<RecommendationCategoryAdapter.CategoryViewHolder> {

    private final List<RecommendationCategory> categories;

    /**
     * A BehaviorSubject replays the latest id to each new subscriber, so subscribing after a tap
     * immediately delivers that earlier selection.
     */
    private final BehaviorSubject<String> categorySelections = BehaviorSubject.create();

    private final RecommendationComponentMapper textFormatter;

    /**
     * The category list is kept by reference; getItemCount and binding read it directly.
     */
    RecommendationCategoryAdapter(
            final List<RecommendationCategory> categories,
            final RecommendationComponentMapper textFormatter) {

        this.categories = categories;
        this.textFormatter = textFormatter;
    }

    Observable<String> observeSelections() {
        // hide() exposes only the Observable side, so subscribers cannot push ids of their own.
        return this.categorySelections.hide();
    }

    @Override
    public void onBindViewHolder(
            @NonNull CategoryViewHolder holder,
            int position) {
        holder.bind(this.categories.get(position));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final LabelCardBinding binding = LabelCardBinding.inflate(
                inflater,
                parent,
                false
        );
        return new CategoryViewHolder(binding);
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    /**
     * Not static, because bind and the click handler use the outer adapter's formatter and
     * subject.
     */
    public final class CategoryViewHolder
            extends RecyclerView.ViewHolder {

        View clickableView;
        TextView nameText;

        public CategoryViewHolder(final LabelCardBinding binding) {
            super(binding.getRoot());

            this.clickableView = binding.card;
            this.nameText = binding.label;
        }

        private void onCategoryClicked(
                final RecommendationCategory category,
                final View view) {
            categorySelections.onNext(category.getId());
        }

        public void bind(final RecommendationCategory category) {

            this.nameText.setText(
                    textFormatter.formatWithCount(
                            category.getName(),
                            category.getCount()
                    )
            );

            // The listener is replaced on each bind, so a recycled card reports the category it
            // shows now, not one it showed before.
            this.clickableView.setOnClickListener(view -> onCategoryClicked(
                    category,
                    view
            ));
        }
    }
}
