/*
 * Custom view that draws a round slider knob: a filled outer circle sized to the view's height, a
 * smaller inner circle and two icon-font glyphs stacked above and below the centre. All paints,
 * sizes and glyph strings are built once in initView, which every constructor calls, so onDraw
 * only computes positions from the current width and height. The typeface comes from the injected
 * Utils, so injection has to happen before the paints are set up.
 */
package de.meldalio.smarthomeb2c.remotecontrol.ui.view;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.StringIds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.Font;

import javax.inject.Inject;

public class ActorSliderButton extends View {

    /**
     * Filled by the members injector during initView and read right after it for the icon
     * typeface.
     */
    @Inject
    Utils utils;

    private Paint outerCirclePaint;
    private Paint innerCirclePaint;
    private Paint iconFontPaint;
    private String arrowUp;
    private String arrowDown;
    private float baseSize;

    public ActorSliderButton(Context context) {
        super(context);
        initView();
    }

    public ActorSliderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ActorSliderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ActorSliderButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Injection must come first, because the icon paint below reads utils for its typeface and
     * would otherwise hit a null field.
     */
    public void initView() {
        BraderoApplication.getInstance().getAppComponent().injectActorSliderButton(this);

        int arrowColor = ContextCompat.getColor(getContext(), ColorIds.s);
        // Base unit for the inner circle and the glyph spacing: the inner circle's diameter is
        // 2.75 base units and the glyphs sit half a unit from the centre.
        baseSize = getResources().getDimension(DimenIds.e);

        outerCirclePaint = new Paint();
        outerCirclePaint.setAntiAlias(true);
        outerCirclePaint.setColor(ContextCompat.getColor(getContext(), ColorIds.G0));
        outerCirclePaint.setStyle(Paint.Style.FILL);

        innerCirclePaint = new Paint();
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setColor(ContextCompat.getColor(getContext(), ColorIds.F0));
        innerCirclePaint.setStyle(Paint.Style.FILL);

        iconFontPaint = new Paint();
        iconFontPaint.setColor(arrowColor);
        iconFontPaint.setTypeface(utils.getFontProvider().getTypeface(Font.ICON_FONT_SOLID));
        iconFontPaint.setTextSize(getResources().getDimension(DimenIds.k));
        iconFontPaint.setTextAlign(Paint.Align.CENTER);

        arrowUp = getResources().getString(StringIds.Md);
        arrowDown = getResources().getString(StringIds.Jd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // The outer radius follows the height alone, so a view narrower than it is tall clips the
        // circle at its sides.
        float radius = height / 2;
        float xAxis = width / 2;
        float yAxis = height / 2;

        // Moves the baseline so the text box is centred on yAxis; ascent is negative and descent
        // positive, so with ascent -30 and descent 10 the baseline is yAxis + 10.
        float iconFontVerticalAlignment = yAxis - (iconFontPaint.descent() + iconFontPaint.ascent()) / 2;

        canvas.drawCircle(xAxis, yAxis, radius, outerCirclePaint);
        // With a base size of 20 this gives a diameter of 55, so a radius of 27.5.
        canvas.drawCircle(xAxis, yAxis, (baseSize * 2.75f) / 2, innerCirclePaint);
        // Each glyph is shifted half a base unit from the centred baseline, so the centres of the
        // two arrows end up one base unit apart.
        canvas.drawText(arrowUp, xAxis, iconFontVerticalAlignment - (baseSize / 2), iconFontPaint);
        canvas.drawText(arrowDown, xAxis, iconFontVerticalAlignment + (baseSize / 2), iconFontPaint);
    }

}
