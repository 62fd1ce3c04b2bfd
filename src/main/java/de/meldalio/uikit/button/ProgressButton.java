/*
 * Compound button made of a title and a progress indicator inflated from a layout.
 * setSpinningState switches the indicator and the enabled state together, so the view is disabled
 * exactly while progress shows.
 */
package de.meldalio.uikit.button;

import resources.ResourceIds;
import app.resources.LayoutIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressButton extends RelativeLayout {
    private TextView title;
    private View progressWheel;

    public ProgressButton(Context context) {
        super(context);
        initView(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches to this view, so title and progressWheel are children of this RelativeLayout
        // and are found through it.
        View rootView = inflater.inflate(LayoutIds.progressButton, this, true);
        title = rootView.findViewById(ResourceIds.progressButtonTitle);
        progressWheel = rootView.findViewById(ResourceIds.progressWheel);
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    /**
     * GONE rather than INVISIBLE frees the wheel's space when idle; setEnabled changes only this
     * layout's own enabled flag, and whether children stop responding depends on the inflated
     * layout.
     */
    public void setSpinningState(boolean isShowingProgress) {
        if (isShowingProgress) {
            progressWheel.setVisibility(VISIBLE);
            setEnabled(false);
        } else {
            progressWheel.setVisibility(GONE);
            setEnabled(true);
        }
    }
}
