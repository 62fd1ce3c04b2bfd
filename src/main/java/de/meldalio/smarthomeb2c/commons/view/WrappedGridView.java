/*
 * Grid view measured against a very large AT_MOST height, so it takes the height of all its rows
 * instead of scrolling.
 */
package de.meldalio.smarthomeb2c.commons.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class WrappedGridView extends GridView {
    public WrappedGridView(Context context) {
        super(context);
    }

    public WrappedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrappedGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 7, MeasureSpec.AT_MOST);
        ViewGroup.LayoutParams params = getLayoutParams();
        // The height is read before super.onMeasure runs, so the layout params get the measured
        // height of the previous pass, which is 0 on the very first pass.
        params.height = getMeasuredHeight();
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
