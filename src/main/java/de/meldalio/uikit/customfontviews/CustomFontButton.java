/*
 * A Button that applies a Font typeface chosen in XML or by code. The attribute-aware constructors
 * read the CustomFont index and hand the resulting Font to setFont, which loads the font resource
 * and applies it.
 */
package de.meldalio.uikit.customfontviews;

import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.res.ResourcesCompat;

public class CustomFontButton extends Button {
    /**
     * Receives no attributes, so the default typeface stays until setFont is called.
     */
    public CustomFontButton(Context context) {
        super(context);
    }

    private void setTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.CustomFont);
            // -1 stands for an absent attribute, and fromInt turns it into TEXT_STYLE_1.
            int mode = attributes.getInteger(StyleableAttrs.CustomFont_font, -1);
            Font font = Font.fromInt(mode);
            if (font != null) {
                setFont(font);
            }
            attributes.recycle();
        }
    }

    public void setFont(Font font) {
        // The font is loaded from resources on every call.
        Typeface typeface = ResourcesCompat.getFont(getContext(), font.getResource());
        setTypeface(typeface);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(attrs);
    }

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(attrs);
    }

}
