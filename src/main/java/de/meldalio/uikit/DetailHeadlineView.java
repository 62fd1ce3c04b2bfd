/*
 * Inflates an icon-and-text layout into this RelativeLayout and fills it from the optional
 * headlineImage and headlineText XML attributes; both public setters can later replace either
 * value. The child views are looked up once in initView, so it has to run before any setter
 * touches them.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import de.meldalio.uikit.customfontviews.CustomFontTextView;

/**
 * View containing icon and headline.
 */

public class DetailHeadlineView extends RelativeLayout {

    private ImageView detailHeadlineIcon;
    private CustomFontTextView detailHeadlineText;


    public DetailHeadlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.DetailHeadlineView);

        // Walks only the attributes actually written in XML, so a missing one leaves the inflated
        // layout's default in place rather than overwriting it with 0 or null.
        for (int i = 0; i < ta.getIndexCount(); i++) {
            if (ta.getIndex(i) == StyleableAttrs.DetailHeadlineView_headlineImage) {
                setHeadlineImage(ta.getResourceId(StyleableAttrs.DetailHeadlineView_headlineImage, 0));
            } else if (ta.getIndex(i) == StyleableAttrs.DetailHeadlineView_headlineText) {
                setHeadlineText(ta.getString(StyleableAttrs.DetailHeadlineView_headlineText));
            }

        }

        // Returns the TypedArray to the shared pool; it must not be read after this call.
        ta.recycle();
    }

    private void initView(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true the inflated children are added directly under this view, so root
        // is this view itself and the lookups below search its subtree.
        View root = layoutInflater.inflate(LayoutIds.detail_headline_view, this, true);
        detailHeadlineIcon = (ImageView) root.findViewById(ResourceIds.detail_headline_icon);
        detailHeadlineText = (CustomFontTextView) root.findViewById(ResourceIds.detail_headline_text);
    }


    /**
     * Sets the icon of the header.
     *
     * @param resource The resource id for the icon image
     */
    public void setHeadlineImage(int resource) {
        detailHeadlineIcon.setImageResource(resource);
    }

    /**
     * Sets the text of the headline.
     *
     * @param headline The headline to be set
     */
    public void setHeadlineText(String headline) {
        detailHeadlineText.setText(headline);
    }

}
