/*
 * Informational row that inflates a layout with a text view, a font-glyph icon and an image icon,
 * then styles it from XML attributes. Constructors with an AttributeSet call setupViews, which
 * applies fonts, padding, line spacing and a default color, then picks size, gravity or error
 * color from a required type attribute. The code-only constructor skips that step, so its view
 * keeps the layout's defaults and no type is demanded. The public setters change text, color and
 * icons after inflation.
 */
package de.meldalio.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.StyleableAttrs;

import de.meldalio.uikit.customfontviews.Font;

public class InfoView extends LinearLayout {

    /**
     * Shows an icon-font glyph as text; its visibility follows whether a glyph string is set.
     */
    private TextView leftIcon;
    private TextView infoText;
    /**
     * Image icon; only a non-zero drawable resource makes it visible.
     */
    private ImageView leftDrawable;

    public InfoView(Context context) {
        super(context);

        initViews(context);


    }

    public InfoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
        setupViews(context, attrs);


    }

    public InfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
        setupViews(context, attrs);


    }

    /**
     * With attachToRoot true the inflated layout is attached to this LinearLayout, so the lookups
     * below search its new children.
     */
    private void initViews(Context context) {
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.infoView, this, true);

        leftIcon = (TextView) view.findViewById(ResourceIds.infoLeftIcon);
        infoText = (TextView) view.findViewById(ResourceIds.infoText);
        leftDrawable = (ImageView) view.findViewById(ResourceIds.infoLeftDrawable);
    }

    private void setupViews(Context context, AttributeSet attrs) {
        //get font files
        Typeface robotoFont = ResourcesCompat.getFont(getContext(), Font.TEXT_STYLE_1.getResource());
        Typeface icons = ResourcesCompat.getFont(getContext(), Font.ICON_FONT_OUTLINE.getResource());
        float density = getResources().getDisplayMetrics().density;
        //set font files
        infoText.setTypeface(robotoFont);
        leftIcon.setTypeface(icons);

        int margin = getResources().getDimensionPixelOffset(DimenIds.infoPadding);

        //set padding left right
        this.setPadding(margin, 0, margin, 0);

        //set line spacing
        infoText.setLineSpacing(getResources().getDimensionPixelOffset(DimenIds.infoLineSpacing), 1);

        //set default icon size
        float valueInSP = getResources().getDimension(DimenIds.infoIconSize) / density;
        // getDimension returns pixels; dividing by density gives the dp value, which is then
        // applied as sp: a 16dp dimension at density 2.0 is 32px, and 32 / 2 = 16, so the icon
        // gets 16sp.
        leftIcon.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueInSP);

        //set default text color
        infoText.setTextColor(ContextCompat.getColor(context, ColorIds.primary));


        // Attributes are read only after the default styling, so the type-specific choices below
        // override it; type 2, for example, replaces the default primary text color with the error
        // color.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.infoView, 0, 0);

        //get the passed attributes
        String text = attributes.getString(StyleableAttrs.infoViewText);
        String iconResource = attributes.getString(StyleableAttrs.infoViewIcon);
        int leftIconSrc = attributes.getResourceId(StyleableAttrs.infoViewIconSrc, 0);

        //switch on the type and assign the correct attributes
        switch (attributes.getInt(StyleableAttrs.infoViewType, -1)) {
            // Types 0 to 2 use the primary text size and types 3 and 4 the secondary one; 1 and 4
            // also center the text.
            case 0:
                valueInSP = getResources().getDimension(DimenIds.infoTextSize) / density;
                infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueInSP);
                break;
            case 1:
                valueInSP = getResources().getDimension(DimenIds.infoTextSize) / density;
                infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueInSP);
                infoText.setGravity(Gravity.CENTER);
                break;
            case 2:
                valueInSP = getResources().getDimension(DimenIds.infoTextSize) / density;
                infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueInSP);
                infoText.setTextColor(ContextCompat.getColor(context, ColorIds.error));
                break;
            case 3:
                valueInSP = getResources().getDimension(DimenIds.infoTextSizeSecondary) / density;
                infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueInSP);
                break;
            case 4:
                valueInSP = getResources().getDimension(DimenIds.infoTextSizeSecondary) / density;
                infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, valueInSP);
                infoText.setGravity(Gravity.CENTER);
                break;
            // A missing type reads as -1 and lands here, as does any value above 4, so inflating
            // an InfoView from XML without a valid type throws.
            default:
                throw new RuntimeException("You must specify a type (info, instruction, error) for InfoView. Please consult the UI kit");
        }
        //assign icon and text
        infoText.setText(text);
        // Both icon setters run: a glyph string and a drawable resource may both be set, and each
        // controls only its own view.
        setLeftIcon(iconResource);
        setLeftIcon(leftIconSrc);
        attributes.recycle();
    }

    /**
     * A null or empty glyph hides the text icon with GONE, so it takes no space in the row.
     */
    public void setLeftIcon(String iconResource) {
        if ((iconResource != null) && (!iconResource.isEmpty())) {
            leftIcon.setVisibility(VISIBLE);
            leftIcon.setText(iconResource);
        } else {
            leftIcon.setVisibility(GONE);
        }
    }

    /**
     * Zero leaves the drawable's current visibility unchanged rather than hiding it.
     */
    public void setLeftIcon(int iconResource) {
        if (iconResource != 0) {
            leftDrawable.setVisibility(VISIBLE);
            leftDrawable.setImageResource(iconResource);
        }
    }

    public void setText(String newText) {
        infoText.setText(newText);
    }

    public void setText(int textId) {
        infoText.setText(textId);
    }

    /**
     * Takes a resolved color value, not a color resource id.
     */
    public void setinfoTextColor(int color) {
        infoText.setTextColor(color);
    }

}
