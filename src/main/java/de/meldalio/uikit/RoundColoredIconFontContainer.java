/*
 * Circular icon badge: it inflates a layout with one text view, sets that view's glyph text and
 * background fill color from XML attributes, and forces a square size in onMeasure.
 */
package de.meldalio.uikit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.LayoutIds;
import resources.ResourceIds;
import app.resources.StyleableAttrs;

public class RoundColoredIconFontContainer extends RelativeLayout {


    /**
     * The code-only constructor inflates nothing, so this view has no children and no icon.
     */
    public RoundColoredIconFontContainer(Context context) {
        super(context);
    }

    public RoundColoredIconFontContainer(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    public RoundColoredIconFontContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs){
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.roundColoredIconFontContainer, this, true);
        TextView iconTextFont = (TextView) view.findViewById(ResourceIds.iconText);

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.roundColoredIconFontContainer);
        iconTextFont.setText(attributes.getString(StyleableAttrs.roundColoredIconFontContainerText));
        // 0 is used when the color attribute is absent, which is a fully transparent color.
        int bgColor = attributes.getColor(StyleableAttrs.roundColoredIconFontContainerColor, 0);

        // The cast requires the text view's background to be a GradientDrawable; mutate gives this
        // view its own drawable state so the new color does not spread to other views sharing the
        // resource.
        GradientDrawable gradientDrawable = (GradientDrawable) iconTextFont.getBackground().mutate();
        gradientDrawable.setColor(bgColor);

        attributes.recycle();

    }


    /**
     * The width spec is ignored: a height of exactly 48px yields a 48px width too.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with the height spec for both sides to keep the view square
        super.onMeasure(heightMeasureSpec, heightMeasureSpec);
    }
}
