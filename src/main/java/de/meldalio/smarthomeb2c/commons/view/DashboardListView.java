package de.meldalio.smarthomeb2c.commons.view;

import app.resources.ColorIds;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

/**
 * A ListView for use in the dashboard. This means, it is not scrollable and always resizes to it's wrapped content's height.
 */
public class DashboardListView extends ListView {

  public DashboardListView(Context context) {
    super(context);
    initDivider();
  }

  public DashboardListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initDivider();
  }

  public DashboardListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initDivider();
  }

  private void initDivider() {
    int dividerColor = ContextCompat.getColor(getContext(), ColorIds.dashboard_divider);
    Drawable dividerDrawable = new ColorDrawable(dividerColor);
    setDivider(dividerDrawable);
    // Measured in pixels, not dp, so the divider is one physical pixel at any density.
    setDividerHeight(1);
  }

  /**
   * Triggers the resize of this ListView's layout to the wrapped content
   */
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // MEASURED_SIZE_MASK with AT_MOST is the largest height a spec allows, so ListView measures
    // every row instead of fitting the parent. The parent's height spec is discarded.
    heightMeasureSpec = MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST);
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    ViewGroup.LayoutParams params = getLayoutParams();
    // Stores the full content height in the layout params so the parent lays the list out
    // unscrolled.
    params.height = getMeasuredHeight();
  }
}
