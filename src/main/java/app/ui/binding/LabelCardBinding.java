/*
 * Binds or inflates a card whose only required child is a label, keeping the card as the root and
 * as the card field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.resources.ResourceIds;
import app.resources.ResourceLayouts;

public final class LabelCardBinding implements ViewBinding {
    private final CardView rootCard;

    public final TextView label;
    public final CardView card;

    private LabelCardBinding(CardView rootCard, TextView label, CardView card) {
        this.rootCard = rootCard;
        this.label = label;
        this.card = card;
    }

    public static LabelCardBinding bind(View view) {
        int id = ResourceIds.cardLabel;
        TextView label = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        // The single required lookup throws straight away, naming cardLabel by its resource name.
        if (label == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root is cast only after the label is found, so a non-CardView root with the label
        // present throws ClassCastException here.
        CardView card = (CardView) view;
        return new LabelCardBinding(card, label, card);
    }

    public static LabelCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and then added by hand, so bind gets the card and never the parent.
        View view = inflater.inflate(ResourceLayouts.label_card, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    public CardView getRoot() {
        return rootCard;
    }

}
