/*
 * Full-width button of fixed height whose background and text color come from a ButtonType. Every
 * constructor applies the app font, zero padding, centered text and the dimension-based text size.
 * The XML constructor then reads custom_button_type and applies it through setButtonType, while
 * buttons built in code keep the default background until setButtonType is called. onMeasure
 * forces the height from a dimension resource whatever the parent asks for.
 */
package de.meldalio.uikit.button;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import de.meldalio.uikit.customfontviews.Font;

public class CustomButton extends Button {
    private int buttonType;

    public CustomButton(Context context) {
        super(context);
        setupView();
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView();
        readAttributes(context, attrs);
        setAttributes();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrs.CustomButton, 0, 0);
        // Defaults to -1 when the attribute is missing, so setAttributes throws
        // IllegalArgumentException.
        buttonType = ta.getInt(StyleableAttrs.CustomButton_custom_button_type, -1);
        ta.recycle();
    }

    private void setAttributes() {
        if (this.buttonType < 0) {
            throw new IllegalArgumentException("You should specify custom_button_type attribute");
        }
        // The XML integer indexes values(), so the attribute's values must follow the enum's
        // declaration order; a value at or above the six constants throws
        // ArrayIndexOutOfBoundsException.
        ButtonType buttonType = ButtonType.values()[this.buttonType];
        setButtonType(buttonType);
    }

    private void setDrawable(int resId) {
        setBackground(ContextCompat.getDrawable(getContext(), resId));
    }

    private void setupView() {
        Typeface typeFace = ResourcesCompat.getFont(getContext(), Font.TEXT_STYLE_1.getResource());
        setTypeface(typeFace);

        setPadding(0, 0, 0, 0);

        setGravity(Gravity.CENTER);

        // getDimension returns pixels, so dividing by density turns it back into dp, which is then
        // applied as sp; a 16dp dimension on a density 2 screen gives 32 / 2 = 16sp, which still
        // scales with the user's font size setting.
        float textSize = getResources().getDimension(DimenIds.buttonTextSize);
        float density = getResources().getDisplayMetrics().density;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize / density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec size whatever its mode, so under wrap_content the button
        // fills the space offered; height always comes from the buttonHeight dimension.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = getResources().getDimensionPixelOffset(DimenIds.buttonHeight);
        setMeasuredDimension(measuredWidth, measuredHeight);

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);

        // Calling super with EXACTLY specs lets Button lay out its text for those exact sizes, and
        // super sets the same measured dimension again.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setButtonType(ButtonType buttonType) {
        // A null argument throws NullPointerException at the switch rather than reaching the
        // default branch.
        switch (buttonType) {
            case PRIMARY:
                setDrawable(DrawableIds.buttonPrimary);
                setTextColor(getResources().getColor(ColorIds.buttonPrimaryText));
                break;
            case SECONDARY:
                setDrawable(DrawableIds.buttonSecondary);
                setTextColor(getResources().getColorStateList(ColorIds.buttonSecondaryText));
                break;
            case SECONDARY_SOLID:
                setDrawable(DrawableIds.buttonSecondarySolid);
                setTextColor(getResources().getColor(ColorIds.buttonSecondarySolidText));
                break;
            case DELETE:
                setDrawable(DrawableIds.buttonDelete);
                setTextColor(getResources().getColorStateList(ColorIds.buttonDeleteText));
                break;
            case SECONDARY_WHITE:
                setDrawable(DrawableIds.buttonSecondaryWhite);
                setTextColor(getResources().getColorStateList(ColorIds.buttonSecondaryWhiteText));
                break;
            // This type changes only the background; the text color stays whatever was set before,
            // from the layout or an earlier type.
            case SECONDARY_SOLID_DARK_BACKGROUND:
                setDrawable(DrawableIds.buttonSecondarySolidDarkBackground);
                break;
            // Unreachable for the declared constants, since each of the six has its own case.
            default:
                throw new IllegalArgumentException("You should specify custom_button_type attribute");
        }
    }

    public enum ButtonType {
        PRIMARY,
        SECONDARY,
        DELETE,
        SECONDARY_WHITE,
        SECONDARY_SOLID_DARK_BACKGROUND,
        SECONDARY_SOLID
    }
}
