/*
 * Compound view that inflates a headline layout into this LinearLayout and keeps its single text
 * view, whose text comes from an XML attribute when one is given and can later be replaced through
 * setText.
 */
package de.meldalio.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.StyleableAttrs;

public class HeadlineView extends LinearLayout {
    /**
     * Assigned once from initView; it is null when no layout inflater service is available.
     */
    private final TextView headlineText;

    /**
     * The code-only constructor reads no attributes, so the headline starts with whatever text the
     * layout defines.
     */
    public HeadlineView(Context context) {
        super(context);
        this.headlineText = initView(context);
    }

    public HeadlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.headlineText = initView(context);
        setupViews(context, attrs);
    }

    public HeadlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.headlineText = initView(context);
        setupViews(context, attrs);
    }

    private TextView initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return null;
        View view = inflater.inflate(LayoutIds.headlineView, this, true);
        return (TextView) view.findViewById(ResourceIds.headlineText);
    }

    /**
     * Reads the text attribute, which is null when absent, then recycles the TypedArray to return
     * it to the shared pool, so it must not be read after that call.
     */
    private void setupViews(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.headlineView, 0, 0);

        String text = attributes.getString(StyleableAttrs.headlineViewText);

        headlineText.setText(text);

        attributes.recycle();
    }

    public void setText(String text) {
        this.headlineText.setText(text);
    }
}
