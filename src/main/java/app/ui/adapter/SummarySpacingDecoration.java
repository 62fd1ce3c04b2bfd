/*
 * Adds top spacing to summary list items according to the adapter's grouping. An item in the same
 * group as the one before it gets the card offset, any other item except the first gets the rule
 * offset, and the first item gets no offset.
 */
package app.ui.adapter;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DimenIds;

import de.meldalio.smarthomeb2c.automations.summary.DraggableRuleAdapter;

public class SummarySpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int offset;
        // The cast requires the list's adapter to be a DraggableRuleAdapter. With no adapter,
        // outRect is left unchanged.
        DraggableRuleAdapter adapter = (DraggableRuleAdapter) parent.getAdapter();
        if (adapter == null) {
            return;
        }

        // Only positions from 0 to count-1 are handled, so NO_POSITION (-1) for a view being
        // removed gets no offset.
        if (!(position < 0) && !(position > adapter.getItemCount() - 1)) {
            boolean isMainCard = false;
            // With a single item, or at the first position, isMainCard stays false and no
            // comparison with a previous item is made.
            if (adapter.getItemCount() > 1 && !adapter.isFirstPosition(position)) {
                isMainCard = adapter.isSameGroupAsPrevious(position);
            }
            Resources resources = view.getContext().getResources();
            if (isMainCard) {
                offset = (int) resources.getDimension(DimenIds.summary_card_offset);
                outRect.set(0, offset, 0, 0);
            } else if (!adapter.isFirstPosition(position)) {
                offset = (int) resources.getDimension(DimenIds.summary_rule_offset);
                outRect.set(0, offset, 0, 0);
            }
        }
    }
}
