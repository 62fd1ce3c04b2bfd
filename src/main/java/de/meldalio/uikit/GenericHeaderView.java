/*
 * Inflates a header layout holding one text view, sets its text from the optional text attribute,
 * and routes background color and text changes to the inflated children. The shorter constructors
 * delegate with null attributes and a zero default style.
 */
package de.meldalio.uikit;

import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GenericHeaderView extends LinearLayout {

    private TextView textView;
    private RelativeLayout headerLayout;

    public GenericHeaderView(Context context) {
        this(context, null);
    }

    public GenericHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * defStyle reaches only the attribute lookup; the superclass constructor receives just context
     * and attrs.
     */
    public GenericHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.GenericHeaderView, defStyle, 0);

        String text = a.getString(StyleableAttrs.GenericHeaderView_text);

        initViews(context, text);

        a.recycle();
    }

    private void initViews(Context context, String text) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = layoutInflater.inflate(LayoutIds.generic_header_view, this, true);

        textView = (TextView) root.findViewById(ResourceIds.generic_header_text);
        headerLayout = (RelativeLayout) root.findViewById(ResourceIds.generic_header_layout);

        textView.setText(text);
        // Clears any padding the inflated layout gave the text view.
        textView.setPadding(0, 0, 0, 0);
    }

    @Override
    public void setBackgroundColor(int color) {
        if (this.headerLayout != null) {
            this.headerLayout.setBackgroundColor(color);
        }
        if (this.textView != null) {
            this.textView.setBackgroundColor(color);
        } else {
            super.setBackgroundColor(color);
        }
    }

    public void setText(String text) {
        // Ignored until initViews has found the text view.
        if (this.textView != null) {
            this.textView.setText(text);
        }
    }

    public void setText(int resource) {
        if (this.textView != null) {
            this.textView.setText(resource);
        }
    }

    public void setTextGravity(int gravity) {
        if (this.textView != null) {
            this.textView.setGravity(gravity);
        }
    }
}
