/*
 * Intercepts the three addView overloads so that each child is styled right after the superclass
 * has attached it, whenever the picker adds one. Children that are not TextViews pass through
 * untouched. Styling the same child more than once is harmless because only fixed values are set.
 */
package de.meldalio.uikit;

import app.resources.ResourceIds.ColorIds;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * NumberPicker that gives every child TextView added to it a fixed text size
 * in sp and a fixed text colour.
 */
public class CustomNumberPicker extends NumberPicker {

    /**
     * Given in sp, so the shown size scales with the user's font-size setting.
     */
    private static final float TEXT_SIZE_SP  = 20.0f;

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The colour is resolved through ContextCompat against this view's context on every call.
     */
    private void updateView(View view) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
            textView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.numberPickerText));
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }
}
