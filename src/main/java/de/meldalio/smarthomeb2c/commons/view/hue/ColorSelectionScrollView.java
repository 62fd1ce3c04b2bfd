/*
 * Reports the vertical scroll position of a scroll view to one registered listener, together with
 * a flag the caller can turn off through setUpdateSuggestions. The view passes the flag on
 * unchanged and never acts on it.
 */
package de.meldalio.smarthomeb2c.commons.view.hue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import de.meldalio.smarthomeb2c.commons.ui.listener.OnScrollListener;

public class ColorSelectionScrollView extends ScrollView
{
    private OnScrollListener listener;
    /**
     * Sent with every scroll event and stays true until a caller changes it.
     */
    private boolean updateSuggestions = true;

    public ColorSelectionScrollView(Context context)
    {
        super(context);
    }

    public ColorSelectionScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public ColorSelectionScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        // With no listener registered, scroll changes still reach the base class.
        if (listener != null) {
            // Only the new top offset t is reported; the horizontal offset and the old offsets are
            // dropped.
            listener.onScroll(t, updateSuggestions);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnScrollListener(OnScrollListener listener)
    {
        this.listener = listener;
    }

    public void setUpdateSuggestions(boolean updateSuggestions)
    {
        this.updateSuggestions = updateSuggestions;
    }
}
