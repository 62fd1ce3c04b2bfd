/*
 * Draws the text block of one heating point: an optional mode icon with the temperature next to
 * it, and under that a centred "HH:MM - HH:MM" time range. initView first has dependency injection
 * fill utils, which supplies the typeface, and then builds the paints and margins from dimension
 * resources once. Each setter stores its value and invalidates the view so that onDraw repaints.
 * onDraw formats the raw four-digit start and end times again on every pass.
 */
package de.meldalio.smarthomeb2c.heating.widgets;

import app.resources.ColorIds;
import app.resources.DimenIds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.Font;

/**
 * Custom view which is used on HeatingPointView
 */
public class HeatingPointDetails extends View {

    /**
     * Filled by the app component's injection in initView and read right after for the typeface,
     * so it must be set before any paint is built.
     */
    Utils utils;
    private int topMargin;
    private float timeBaseline;
    private String startTime;
    private String endTime;
    private String temperature;
    private Paint iconPaint, temperaturePaint, timePaint;
    private int smallMargin, horizontalMargin;
    private Bitmap icon;

    public HeatingPointDetails(Context context) {
        super(context);
        initView();
    }

    public HeatingPointDetails(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HeatingPointDetails(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Puts a colon only into four-character strings, e.g. "0730" becomes "07:30". Null and strings
     * of any other length come back unchanged.
     */
    private String formatTime(String time) {
        if (time != null && time.length() == 4) {
            time = time.substring(0, 2) + ":" + time.substring(2);
        }
        return time;
    }

    private void initView() {
        // Must run first, because the next line reads utils.
        BraderoApplication.getInstance().getAppComponent().injectHeatingPointDetails(this);
        Typeface font = utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_1);
        iconPaint = new Paint();
        temperaturePaint = new Paint();
        temperaturePaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.heating_primary_text));
        temperaturePaint.setTypeface(font);
        temperaturePaint.setTextSize(getResources().getDimension(DimenIds.heating_large_text_size));
        temperaturePaint.setAntiAlias(true);
        temperaturePaint.setStyle(Paint.Style.FILL);

        timePaint = new Paint();
        timePaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.heating_secondary_text));
        timePaint.setTypeface(font);
        timePaint.setTextSize(getResources().getDimension(DimenIds.heating_small_text_size));
        timePaint.setAntiAlias(true);
        timePaint.setStyle(Paint.Style.FILL);
        timePaint.setTextAlign(Paint.Align.CENTER);
        topMargin = (int) getResources().getDimension(DimenIds.bu2);
        // The pixel dimension is cast to int, which drops the fraction even though the field is a
        // float.
        timeBaseline = (int) getResources().getDimension(DimenIds.bu4);
        smallMargin = (int) getResources().getDimension(DimenIds.bu025);
        horizontalMargin = (int) getResources().getDimension(DimenIds.bu1);
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (icon != null) {
            // The icon's right edge lands at width/2 - horizontalMargin. The temperature text
            // starts at that same x, so the text follows straight after the icon, with its
            // baseline smallMargin above the icon's bottom.
            canvas.drawBitmap(icon, (getWidth() / 2 - icon.getWidth()) - horizontalMargin, 0, iconPaint);
            if (temperature != null) {
                canvas.drawText(temperature, (getWidth() / 2 - horizontalMargin), (icon.getHeight() - smallMargin), temperaturePaint);
            }
        } else if (temperature != null) {
            // Without an icon the x shift adds (descent + ascent) / 2, and ascent is negative. For
            // example, ascent -30 and descent 8 give -11, which moves the text 11 px further left.
            // The baseline is topMargin.
            canvas.drawText(temperature, getWidth() / 2 + (temperaturePaint.descent() + temperaturePaint.ascent()) / 2 - horizontalMargin, topMargin, temperaturePaint);
        }
        // timePaint uses Align.CENTER, so the x at width/2 centres the whole range string.
        canvas.drawText(formatTime(startTime) + " - " + formatTime(endTime), getWidth() / 2, timeBaseline, timePaint);
        super.onDraw(canvas);
    }

    /**
     * Like setIcon and setStartTime this invalidates the view, so the new end time is drawn
     * right away.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
        invalidate();
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
        invalidate();
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
        invalidate();
    }

    /**
     * Unlike the other setters, this invalidates only the rectangle returned by getTextBounds for
     * the new text. A null temperature is stored but causes no invalidate.
     */
    public void setTemperature(String temperature) {
        this.temperature = temperature;
        if (temperature != null) {
            Rect textBound = new Rect();
            temperaturePaint.getTextBounds(temperature, 0, temperature.length(), textBound);
            invalidate(textBound);
        }
    }
}
