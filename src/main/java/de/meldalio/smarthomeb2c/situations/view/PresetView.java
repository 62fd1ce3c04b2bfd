/*
 * Draws a round preset tile in layers: a filled circle, a centred icon glyph from an icon font, a
 * white outline ring and a centred value-plus-unit label. initView builds every paint once from
 * font and dimension resources, except the icon paint, which setIconFromFont configures.
 * drawStroke, setIconFromFont and setValueAndUnit call invalidate; setCircleColor and
 * setFontTypeface do not. onDraw paints the circle first and the text last, so later layers cover
 * earlier ones. onMeasure makes the view's height follow its width.
 */
package de.meldalio.smarthomeb2c.situations.view;

import app.resources.DimenIds;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import de.meldalio.uikit.customfontviews.Font;

public class PresetView extends View {
    private Paint circlePaint;
    private Paint iconPaint;
    private Paint strokePaint;
    private TextPaint valueTextPaint;
    private TextPaint unitTextPaint;
    private String iconFont;
    private String value;
    private String unit;
    /**
     * 0 means no circle: onDraw skips the fill and setCircleColor leaves the paint untouched while
     * it is 0.
     */
    private int circleColor;
    private boolean drawStroke;
    private Typeface fontTypeface;

    public PresetView(final Context context) {
        super(context);
        initView();
    }

    public PresetView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PresetView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PresetView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        final Context context = getContext();
        this.circlePaint = new Paint();
        this.circlePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.iconPaint = new Paint();
        this.iconPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.valueTextPaint = new TextPaint();
        this.valueTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.valueTextPaint.setTypeface(ResourcesCompat.getFont(context, Font.TEXT_STYLE_3.getResource()));
        this.valueTextPaint.setTextAlign(Paint.Align.LEFT);
        this.valueTextPaint.setLinearText(true);
        this.valueTextPaint.setColor(Color.WHITE);
        this.valueTextPaint.setTextSize(getResources().getDimensionPixelSize(DimenIds.presetTextSize));
        this.unitTextPaint = new TextPaint();
        this.unitTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Same size and colour as the value paint, with only the typeface differing, so both
        // strings sit on one baseline in onDraw.
        this.unitTextPaint.setTypeface(ResourcesCompat.getFont(context, Font.TEXT_STYLE_1.getResource()));
        this.unitTextPaint.setTextAlign(Paint.Align.LEFT);
        this.unitTextPaint.setLinearText(true);
        this.unitTextPaint.setColor(Color.WHITE);
        this.unitTextPaint.setTextSize(getResources().getDimensionPixelSize(DimenIds.presetTextSize));
        this.strokePaint = new Paint();
        this.strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStrokeWidth(getResources().getDimensionPixelSize(DimenIds.presetStrokeWidth));
    }

    public void drawStroke (final boolean needStroke) {
        this.drawStroke = needStroke;
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (this.circleColor != 0) {
            final int verticalCenter = getWidth() / 2;
            final int horizontalCenter = getHeight() / 2;
            // Radius is half the height less the stroke width, keeping the fill inside the ring; a
            // 100 px high view with a 4 px stroke gives a radius of 50 - 4 = 46.
            canvas.drawCircle(verticalCenter, horizontalCenter, horizontalCenter - this.strokePaint.getStrokeWidth(), this.circlePaint);
        }
        if (!TextUtils.isEmpty(this.iconFont)) {
            int verticalCenterLine = getWidth() / 2;
            final int horizontalCenterLine = getHeight() / 2;
            // Subtracting the mean of descent and ascent (ascent is negative) puts the glyph's
            // middle on the centre line; ascent -30 and descent 10 move the baseline 10 px below
            // centre. Horizontal centring comes from the CENTER alignment set on the icon paint.
            final float iconYPos = horizontalCenterLine - (this.iconPaint.descent() + this.iconPaint.ascent()) / 2.0f;
            canvas.drawText(this.iconFont, verticalCenterLine, iconYPos, this.iconPaint);
        }
        if (this.drawStroke) {
            final RectF stroke = new RectF();
            final int centerX = getWidth() / 2;
            final int centerY = getHeight() / 2;
            // A square as tall as the view, centred horizontally and inset 1 px top and bottom; on
            // a 200 × 100 view it spans x 50..150 and y 1..99.
            stroke.set(centerX - centerY, 1, centerX - centerY + getHeight(), getHeight() - 1);
            canvas.drawOval(stroke, this.strokePaint);
        }
        // Nothing is drawn unless both strings are set.
        if (this.value != null && this.unit != null) {
            final Rect valueBounds = new Rect();
            final Rect unitBounds = new Rect();
            this.valueTextPaint.getTextBounds(this.value, 0, this.value.length(), valueBounds);
            this.unitTextPaint.getTextBounds(this.unit, 0, this.unit.length(), unitBounds);
            // Combined ink width of value and unit, used to centre the pair; the 3 px gap added
            // when drawing the unit is not part of it.
            final int textWidth = valueBounds.right - valueBounds.left +
                                  unitBounds.right - unitBounds.left;
            final int valueStartX = getWidth() / 2 - textWidth / 2;
            // Same centring step as for the icon, using the value paint's metrics; the unit reuses
            // this baseline.
            final int valueStartY = (int) (getHeight() / 2 - (this.valueTextPaint.descent() + this.valueTextPaint.ascent()) / 2.0f);
            canvas.drawText(this.value, valueStartX, valueStartY, this.valueTextPaint);
            canvas.drawText(this.unit, valueStartX + (valueBounds.right - valueBounds.left) + 3, valueStartY, this.unitTextPaint);
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int widthSize = View.resolveSizeAndState(getPaddingLeft() + getPaddingRight() + getSuggestedMinimumWidth(),
                widthMeasureSpec, 1);
        // Height is built from the resolved width plus vertical padding, so an exact width of 120
        // px with 8 px top and bottom padding asks for 136 px, subject to heightMeasureSpec.
        final int heightSize = View.resolveSizeAndState(View.MeasureSpec.getSize(widthSize) + getPaddingBottom() + getPaddingTop(), heightMeasureSpec, 1);

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Only a non-zero colour updates the paint and sets it to fill, and nothing is invalidated, so
     * the change shows on the next redraw.
     */
    public void setCircleColor(final int color) {
        this.circleColor = color;
        if (this.circleColor != 0) {
            this.circlePaint.setColor(color);
            this.circlePaint.setStyle(Paint.Style.FILL);
        }
    }

    public void setFontTypeface(final Typeface tf) {
        this.fontTypeface = tf;
    }

    /**
     * color is a colour resource id resolved through Resources. The typeface is copied from
     * whatever setFontTypeface last stored, so setFontTypeface has to come first, and a later call
     * only takes effect when this runs again.
     */
    public void setIconFromFont(final String iconFont, final int color) {
        this.iconFont = iconFont;
        this.iconPaint.setTypeface(this.fontTypeface);
        this.iconPaint.setTextSize(getResources().getDimension(DimenIds.presetIconSize));
        this.iconPaint.setTextAlign(Paint.Align.CENTER);
        this.iconPaint.setColor(getResources().getColor(color));
        invalidate();
    }

    /**
     * Both strings are stored; onDraw needs both to be non-null.
     */
    public void setValueAndUnit (final String value, final String unit) {
        this.value = value;
        this.unit = unit;
        invalidate();
    }

}
