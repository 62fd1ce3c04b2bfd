/*
 * Compact row showing a moment-of-day type as an icon and label, plus a separate time text.
 * setType picks the icon and label from the type and redraws them, starting with SUNDOWN. The time
 * text and any custom label are set only by their own setters.
 */
package de.meldalio.smarthomeb2c.situations.view;

import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.meldalio.networking.MomentOfDayConfigType;

public class MomentOfDayView extends RelativeLayout {

    private ImageView iconView;
    private TextView timeView;
    private MomentOfDayConfigType type;
    private TextView typeTextView;

    public MomentOfDayView(Context context) {
        super(context);
        setup(context);
    }

    public MomentOfDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public MomentOfDayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Sets the icon and the label resource for the current type; the time view is not touched.
     */
    private void populateViews() {
        int icon = -1;
        int drawerType = -1;
        switch (type) {
            case MANUALLY:
                icon = DrawableIds.ic_moment_manually;
                drawerType = ResourceIds2.moment_of_day_manually;
                break;
            case SUNDOWN:
                icon = DrawableIds.ic_moment_sundown;
                drawerType = ResourceIds2.moment_of_day_sundown;
                break;
            case SUNRISE:
                icon = DrawableIds.ic_moment_sunrise;
                drawerType = ResourceIds2.moment_of_day_sunrise;
                break;
            default:
                break;
        }
        iconView.setImageResource(icon);
        typeTextView.setText(drawerType);
    }

    private void setContentView(Context context) {
        inflate(context, LayoutIds.moment_of_day_view, this);

        iconView = (ImageView) findViewById(ResourceIds.icon_view);
        typeTextView = (TextView) findViewById(ResourceIds.type_text_view);
        timeView = (TextView) findViewById(ResourceIds.time_view);

        // Fixed height taken from a dimension resource, with full parent width.
        setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(DimenIds.moment_of_day_height)));
        setBackgroundResource(DrawableIds.moment_of_day_background);

        int padding = getResources().getDimensionPixelSize(DimenIds.moment_of_day_padding);
        setPadding(padding, padding, padding, padding);
    }

    private void setup(Context context) {
        setContentView(context);
        // The views must be bound before setType, because populateViews writes to them.
        setType(MomentOfDayConfigType.SUNDOWN);
    }

    public void setMomentText(CharSequence text) {
        // Replaces the type label until the next setType call restores the standard one.
        typeTextView.setText(text);
    }

    public void setTextAlpha(float alpha) {
        // Fades both texts but not the icon.
        typeTextView.setAlpha(alpha);
        timeView.setAlpha(alpha);
    }

    public void setTimeViewText(String text) {
        timeView.setText(text);
    }

    public void setType(MomentOfDayConfigType type) {
        this.type = type;
        populateViews();
    }
}
