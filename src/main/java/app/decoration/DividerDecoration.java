/*
 * Draws dividers behind RecyclerView items. A top divider runs along the upper margin edge of each
 * attached child, and only the last attached child also gets a bottom divider along its lower
 * margin edge. Both span the parent's width inside its horizontal padding. No item offsets are
 * set, so the dividers fill whatever margin the items already have.
 */
package app.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {

  private Drawable topDivider;
  private Drawable bottomDivider;

  public DividerDecoration(Context context, int topDividerresId, int bottomDividerresId) {
    // Both drawables load once, here, and every later draw reuses them.
    topDivider = androidx.core.content.ContextCompat.getDrawable(context, topDividerresId);
    bottomDivider = androidx.core.content.ContextCompat.getDrawable(context, bottomDividerresId);
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    int dividerLeft = parent.getPaddingLeft();
    int dividerRight = parent.getWidth() - parent.getPaddingRight();

    // The loop runs over attached children, not adapter positions. For example, a child with top
    // 100, topMargin 8 and a divider height of 2 gets top-divider bounds from 92 to 94.
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      int topDividerTop = child.getTop() - params.topMargin;
      int topDividerBottom = topDividerTop + topDivider.getIntrinsicHeight();
      topDivider.setBounds(dividerLeft, topDividerTop, dividerRight, topDividerBottom);
      topDivider.draw(c);
      if (i == parent.getChildCount() - 1 && bottomDivider != null) {
        // The bottom edge sits at the child's bottom plus its bottom margin. For example, bottom
        // 200, margin 8 and height 2 give bounds from 206 to 208.
        int bottomDividerTop = child.getBottom() + params.bottomMargin - bottomDivider.getIntrinsicHeight();
        int bottomDividerBottom = bottomDividerTop + bottomDivider.getIntrinsicHeight();
        bottomDivider.setBounds(dividerLeft, bottomDividerTop, dividerRight, bottomDividerBottom);
        bottomDivider.draw(c);
      }
    }
  }
}
