/*
 * Builds a RelativeLayout around an inflated layout of three custom-font text views: a large icon
 * drawn as text, a title and a subtitle. Every constructor inflates the layout and caches those
 * views. Constructors with an AttributeSet then walk only the attributes that are actually set and
 * apply each one through the public setters or by switching the icon's font. After construction,
 * the setters change the texts directly.
 */
package de.meldalio.uikit;

import app.resources.ResourceIds.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import de.meldalio.uikit.customfontviews.CustomFontTextView;
import de.meldalio.uikit.customfontviews.Font;

public class CustomBigIconLayout extends RelativeLayout {

    private CustomFontTextView mBigIcon;
    private CustomFontTextView mIconTitle;
    private CustomFontTextView mIconSubtitle;

    public CustomBigIconLayout(Context context) {
        super(context);
        initView(context);
    }

    public CustomBigIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        setupViews(context, attrs);
    }

    public CustomBigIconLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        setupViews(context, attrs);
    }

    /**
     * attachToRoot is true, so the returned view is this layout itself and findViewById searches
     * its newly added children.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.customBigIconLayout, this, true);

        mBigIcon = view.findViewById(ResourceIds.bigIcon);
        mIconTitle = view.findViewById(ResourceIds.bigIconTitle);
        mIconSubtitle = view.findViewById(ResourceIds.bigIconSubtitle);
    }

    /**
     * Looping with getIndexCount and getIndex applies only the attributes present in the XML or
     * style, so unset ones never overwrite the inflated layout's defaults.
     */
    private void setupViews(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.customBigIconLayout);

        for (int i = 0; i < typedArray.getIndexCount(); i++) {

            // getIndex(i) yields the styleable index itself, so reading by the constant returns
            // the same entry as reading by that index.
            if (typedArray.getIndex(i) == StyleableAttrs.customBigIconLayoutTitle) {
                String title = typedArray.getString(StyleableAttrs.customBigIconLayoutTitle);
                setTitleText(title);
            } else if (typedArray.getIndex(i) == StyleableAttrs.customBigIconLayoutSubtitle) {
                String subtitle = typedArray.getString(StyleableAttrs.customBigIconLayoutSubtitle);
                setSubtitleText(subtitle);
            } else if (typedArray.getIndex(i) == StyleableAttrs.customBigIconLayoutIcon) {

                // The icon is a string whose characters are drawn as glyphs by the icon font on
                // this view.
                String icon = typedArray.getString(StyleableAttrs.customBigIconLayoutIcon);
                setIconText(icon);

            } else if (typedArray.getIndex(i) == StyleableAttrs.customBigIconLayoutIconFont) {
                // Value 0 selects the outline icon font and 1 the solid one; any other value,
                // including the -1 fallback, leaves the font from the layout unchanged.
                int iconFontId = typedArray.getInt(StyleableAttrs.customBigIconLayoutIconFont, -1);
                switch (iconFontId) {
                    case 0:
                        mBigIcon.setFont(Font.ICON_FONT_OUTLINE);
                        break;
                    case 1:
                        mBigIcon.setFont(Font.ICON_FONT_SOLID);
                        break;
                }
            }
        }

        // Returns the array to the pool; it must not be read after this.
        typedArray.recycle();
    }

    public void setIconText(String icon) {
        mBigIcon.setText(icon);
    }

    public void setSubtitleText(String subtitle) {
        mIconSubtitle.setText(subtitle);
    }

    public void setTitleText(String title) {
        mIconTitle.setText(title);
    }
}
