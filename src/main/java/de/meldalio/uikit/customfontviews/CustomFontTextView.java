/*
 * An AppCompatTextView that applies one of the Font typefaces, read from XML attributes on
 * inflation or set through setFont. Unlike the sibling views, it keeps loaded typefaces in one
 * static map shared by all instances. Each font resource is therefore loaded once and then reused.
 */
package de.meldalio.uikit.customfontviews;

import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class CustomFontTextView extends AppCompatTextView {

    /**
     * Shared by every instance. Its only access is inside setFont, under a lock on the map itself.
     */
    private static final Map<Font, Typeface> typefaces = new HashMap<>();

    public CustomFontTextView(Context context) {
        super(context);
    }

    private void setTypeface(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.CustomFont);
            // -1 marks an absent attribute and becomes TEXT_STYLE_1 in fromInt.
            int mode = attributes.getInteger(StyleableAttrs.CustomFont_font, -1);
            Font font = Font.fromInt(mode);
            if (font != null) {
                setFont(font);
            }
            attributes.recycle();
        }
    }

    public void setFont(Font font) {
        Typeface typeface;
        // Lookup and insert run under one lock, so two views cannot both miss and load the same
        // font at once. The first view to ask loads the entry, using its own context, and later
        // views reuse it.
        synchronized (typefaces) {
            typeface = typefaces.get(font);
            if (typeface == null) {
                typeface = ResourcesCompat.getFont(getContext(), font.getResource());
                typefaces.put(font, typeface);
            }
        }
        setTypeface(typeface);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(attrs);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTypeface(attrs);
    }

}
