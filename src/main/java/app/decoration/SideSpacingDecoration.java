package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds spacing on the left edge of a grid row and on the right of every item except the one
 * matching the adapter's item count.
 */
public class SideSpacingDecoration extends RecyclerView.ItemDecoration {

  private final int sideSpacing;

  public SideSpacingDecoration(int sideSpacing) {
    this.sideSpacing = sideSpacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    int itemPosition = parent.getChildAdapterPosition(view);
    // The cast requires a GridLayoutManager and fails with any other layout manager.
    int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
    // A negative position, such as -1 for a view being removed, never gets left spacing.
    boolean leftEdge = (itemPosition >= 0) && (spanIndex == 0);
    if (leftEdge) {
      outRect.left = sideSpacing;
    }
    RecyclerView.Adapter<?> adapter = parent.getAdapter();
    // Asks for the adapter position again; this is the same value as itemPosition.
    if (parent.getChildAdapterPosition(view) != adapter.getItemCount()) {
      outRect.right = sideSpacing;
    }
  }
}
