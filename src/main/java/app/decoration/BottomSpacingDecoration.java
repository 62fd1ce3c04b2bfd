package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds bottom spacing below every item except the last one, whose adapter position equals the
 * adapter's item count minus one.
 */
public class BottomSpacingDecoration extends RecyclerView.ItemDecoration {

  private final int bottomSpacing;

  public BottomSpacingDecoration(int bottomSpacing) {
    this.bottomSpacing = bottomSpacing;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    RecyclerView.Adapter<?> adapter = parent.getAdapter();
    // Views being removed report position NO_POSITION (-1), which is compared like any other
    // position. getAdapter() must not be null here.
    if (parent.getChildAdapterPosition(view) != adapter.getItemCount() - 1) {
      outRect.bottom = bottomSpacing;
    }
  }
}
