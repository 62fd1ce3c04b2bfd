/*
 * Shows a list of Recommendation items as cards in a RecyclerView and reports which card was
 * tapped as a stream of ids. Each card is inflated from LayoutIds.card_item and its views are
 * fetched through CardItemBinding10. bind fills the icon, title and subtitle through the mapper
 * and installs a click listener. Clicks feed the adapter's single PublishSubject, which
 * observeSelections exposes read-only.
 */
package automations.recommendations;

import io.reactivex.subjects.PublishSubject;
import app.resources.LayoutIds;

import app.ui.binding.CardItemBinding10;


import recommendation.RecommendationComponentMapper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class RecommendationAdapter extends RecyclerView.Adapter<RecommendationAdapter.RecommendationViewHolder> {

    /**
     * Relays selected ids; all view holders push into this one subject, so subscribers see taps
     * from every card.
     */
    private final PublishSubject<String> selectionSubject = PublishSubject.create();
    private final RecommendationComponentMapper formatter;
    /**
     * Starts empty, so getItemCount returns 0 before setRecommendations is called. The list passed
     * in is kept by reference, not copied.
     */
    private List<Recommendation> recommendations = new ArrayList<>();

    public RecommendationAdapter(RecommendationComponentMapper formatter) {
        this.formatter = formatter;
    }

    public Observable<String> observeSelections() {
        // hide() wraps the subject so subscribers cannot cast it back and push ids into it
        // themselves.
        return selectionSubject.hide();
    }

    @Override
    public void onBindViewHolder(RecommendationViewHolder holder, int position) {
        holder.bind(recommendations.get(position));
    }

    @Override
    public RecommendationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the returned view itself; the parent
        // supplies only the layout params.
        View view = inflater.inflate(LayoutIds.card_item, parent, false);
        return new RecommendationViewHolder(view);
    }

    public void setRecommendations(List<Recommendation> recommendations) {
        this.recommendations = recommendations;
        // Rebinds every visible card, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return recommendations.size();
    }

    public final class RecommendationViewHolder extends RecyclerView.ViewHolder {

        CardView card;

        ImageView icon;

        TextView title;

        TextView description;

        public RecommendationViewHolder(View itemView) {
            super(itemView);
            CardItemBinding10 binding = CardItemBinding10.bind(itemView);
            card = binding.card;
            icon = binding.icon;
            title = binding.title;
            // The layout's subtitle view backs the description field.
            description = binding.subtitle;
        }

        private void onItemClicked(Recommendation recommendation, View view) {
            selectionSubject.onNext(recommendation.getId());
        }

        public void bind(Recommendation recommendation) {
            icon.setImageResource(formatter.getIconId(recommendation.getIcon()));
            title.setText(formatter.translate(recommendation.getTitle()));
            description.setText(formatter.translate(recommendation.getShortDescription()));
            // The listener is replaced on each bind, so a recycled card reports the id of the item
            // it currently shows.
            card.setOnClickListener(view -> onItemClicked(recommendation, view));
        }
    }
}
