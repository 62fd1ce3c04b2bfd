/*
 * Binds one filter chip of the monitor, a FrameLayout holding a card and a text view; there is
 * only bind, so the layout is inflated elsewhere. bind resolves the card, then the text, and
 * throws naming whichever id it failed on.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.meldalio.smarthomeb2c.R;

/**
 * The monitor_filter_state layout: one filter chip, a card holding the filter's text.
 */
public final class MonitorFilterStateBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final CardView monitorFilterCard;

    public final TextView monitorFilterText;

    private MonitorFilterStateBinding(FrameLayout rootView, CardView monitorFilterCard, TextView monitorFilterText) {
        this.rootView = rootView;
        this.monitorFilterCard = monitorFilterCard;
        this.monitorFilterText = monitorFilterText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MonitorFilterStateBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so the exception below names the missing one; if
        // the card is found and the text is not, it names monitor_filter_text.
        int id = R.id.monitor_filter_card;
        // ViewBindings.findChildViewById searches the root's children and their descendants but
        // not the root itself.
        CardView monitorFilterCard = ViewBindings.findChildViewById(rootView, id);
        if (monitorFilterCard != null) {
            id = R.id.monitor_filter_text;
            TextView monitorFilterText = ViewBindings.findChildViewById(rootView, id);
            if (monitorFilterText != null) {
                // The root is cast only once both children are found; a root that is not a
                // FrameLayout then fails with a ClassCastException.
                return new MonitorFilterStateBinding((FrameLayout) rootView, monitorFilterCard, monitorFilterText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
