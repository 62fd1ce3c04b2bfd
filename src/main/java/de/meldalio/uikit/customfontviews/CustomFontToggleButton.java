/*
 * A ToggleButton that applies one of the Font typefaces. Its attribute-aware constructors read the
 * font index from the CustomFontToggleButton styleable, not CustomFont, and pass the Font to
 * setFont, which loads and applies it.
 */
package de.meldalio.uikit.customfontviews;

import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import androidx.core.content.res.ResourcesCompat;

public class CustomFontToggleButton extends ToggleButton {
    public CustomFontToggleButton(Context context) {
        super(context);
    }

    private void setTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes =
                    this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.CustomFontToggleButton);
            // An absent attribute gives -1, which fromInt turns into TEXT_STYLE_1.
            int mode = attributes.getInteger(StyleableAttrs.CustomFontToggleButton_font, -1);
            Font font = Font.fromInt(mode);
            if (font != null) {
                setFont(font);
            }
            attributes.recycle();
        }
    }

    public void setFont(Font font) {
        // The font is loaded on every call; nothing is cached.
        Typeface typeface = ResourcesCompat.getFont(getContext(), font.getResource());
        setTypeface(typeface);
    }

    public CustomFontToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(attrs);
    }

    public CustomFontToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(attrs);
    }

}
