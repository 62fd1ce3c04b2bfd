/*
 * Spaces RecyclerView rows by the divider drawable's intrinsic height and paints the divider into
 * that gap. getItemOffsets opens the gap above each row, and onDraw fills it for the children
 * currently laid out.
 */
package selection.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DrawableIds;

/**
 * Reserves room above every item except the first and draws the divider drawable
 * below every item except the last.
 */
public class DividerDecoration
  extends RecyclerView.ItemDecoration {
    /**
     * Loaded once from the list divider resource; its intrinsic height sets both the reserved gap
     * and the height of each drawn band.
     */
    private Drawable divider;

    public DividerDecoration (Context context) {
        divider = ContextCompat.getDrawable(context, DrawableIds.listDivider);
    }

    @Override
    public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);

        // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view with no adapter
        // position, which is not 0, so such a view still gets the gap.
        if (position == 0) {
            return;

        }
        outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw (Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        // Bands span the parent's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();

        // Stops one short of childCount, so the last laid-out child gets no band; with zero or one
        // child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The band starts just below the child's bottom margin and is one intrinsic height
            // tall, the same height as the gap reserved above the next row.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
