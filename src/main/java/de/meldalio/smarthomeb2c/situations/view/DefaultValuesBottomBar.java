/*
 * Horizontal bar of equally weighted preset views, each built from either a value with a unit or a
 * font icon. Both public addPreset overloads feed one private builder. Clicks go to a single
 * listener along with the preset's tag, and the listener is read at click time, so it can be set
 * before or after presets are added.
 */
package de.meldalio.smarthomeb2c.situations.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import de.meldalio.smarthomeb2c.situations.ui.listener.OnSensorPresetClick;

public class DefaultValuesBottomBar extends LinearLayout {

    private OnSensorPresetClick presetListener;

    public DefaultValuesBottomBar(final Context context) { super(context); }

    public DefaultValuesBottomBar(final Context context, final AttributeSet attrs) { super(context, attrs); }

    public DefaultValuesBottomBar(final Context context, final AttributeSet attrs, final int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DefaultValuesBottomBar(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Value preset: passes no icon key, colour 0 and no typeface, so the builder skips the icon
     * branch.
     */
    public void addPreset(final String value, final String unit, final int circleColor, boolean drawStroke, final Object tag) {
        addPreset(null, 0, null, value, unit, circleColor, drawStroke, tag);
    }

    /**
     * Icon preset: passes null value and unit, and never draws a stroke.
     */
    public void addPreset(final String fontIconKey, final int circleColor, final int fontIconColor, final Typeface fontTypeface, final Object tag) {
        addPreset(fontIconKey, fontIconColor, fontTypeface, null, null, circleColor, false, tag);
    }

    private void addPreset(final String fontIconKey, final int fontIconColor, final Typeface fontTypeface, final String value, final String unit, final int circleColor,
                           boolean drawStroke, final Object tag) {
        final PresetView presetView = new PresetView(getContext());
        // The icon is set only when all three hold: a non-empty key, a non-zero colour and a
        // typeface; an icon colour of 0 therefore yields no icon.
        if (!TextUtils.isEmpty(fontIconKey) && fontIconColor != 0 && fontTypeface != null) {
            presetView.setFontTypeface(fontTypeface);
            presetView.setIconFromFont(fontIconKey, fontIconColor);
        }
        // With a null tag the preset gets no content description, and its clicks are ignored
        // below.
        if (tag != null)
            presetView.setContentDescription(tag.toString());
        presetView.setCircleColor(circleColor);
        presetView.setValueAndUnit(value, unit);
        presetView.drawStroke(drawStroke);
        presetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // A click reaches the listener only when both the listener and the tag are
                // non-null.
                if (DefaultValuesBottomBar.this.presetListener != null) {
                    if (tag != null) {
                        DefaultValuesBottomBar.this.presetListener.onPresetClick(tag);
                    }
                }
            }
        });
        addView(presetView);
        presetView.invalidate();
        // Layout params exist only after addView, which gives the child the bar's own LinearLayout
        // params; weight 1 on every preset splits the width equally.
        final LayoutParams layoutParams = (LayoutParams) presetView.getLayoutParams();
        layoutParams.weight = 1;
        presetView.setLayoutParams(layoutParams);
    }

    public void setOnPresetClickListener(final OnSensorPresetClick listener) {
        this.presetListener = listener;
    }

    /**
     * Applies to every child view, including any added later than the presets.
     */
    public void enablePresets(boolean enable) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            view.setEnabled(enable);
        }
    }
}
