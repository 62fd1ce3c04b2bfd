/*
 * RecyclerView measured to its full content height, which it also writes into its layout params,
 * so it grows with its items instead of scrolling inside a bounded height.
 */
package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class NoScrollRecycleView extends RecyclerView {
    public NoScrollRecycleView(Context context) {
        super(context);
    }

    public NoScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 7 is 16777215, a large AT_MOST bound that still fits in the size
        // bits of a measure spec.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST));
        ViewGroup.LayoutParams params = getLayoutParams();
        // This runs after super.onMeasure, so the stored height is the result of this pass.
        params.height = getMeasuredHeight();
    }
}
