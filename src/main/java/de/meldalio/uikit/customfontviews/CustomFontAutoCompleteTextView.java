/*
 * An AutoCompleteTextView that applies one of the Font typefaces. The constructors that receive
 * XML attributes read a font index from them and pass the matching Font to setFont, which loads
 * the typeface from resources and applies it. setFont can also be called later to change the font.
 */
package de.meldalio.uikit.customfontviews;

import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import androidx.core.content.res.ResourcesCompat;

public class CustomFontAutoCompleteTextView extends AutoCompleteTextView {
    public CustomFontAutoCompleteTextView(Context context) {
        super(context);
    }

    private void setTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = this.getContext()
                    .obtainStyledAttributes(attrs, StyleableAttrs.CustomFont);
            // A missing attribute reads as -1, which fromInt maps to TEXT_STYLE_1. So any view
            // inflated without the attribute still gets that font.
            int mode = attributes.getInteger(StyleableAttrs.CustomFont_font, -1);
            Font font = Font.fromInt(mode);
            if (font != null) {
                setFont(font);
            }
            // Returns the TypedArray for reuse; this must come after the last read from it.
            attributes.recycle();
        }
    }

    public void setFont(Font font) {
        // Loads the typeface anew on each call, with no cache.
        Typeface typeface = ResourcesCompat.getFont(getContext(), font.getResource());
        setTypeface(typeface);
    }

    public CustomFontAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(attrs);
    }

    public CustomFontAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(attrs);
    }

}
