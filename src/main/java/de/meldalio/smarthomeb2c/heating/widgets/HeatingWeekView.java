/*
 * Draws a week header: for each of seven days, an hour scale labelled every four hours and the day
 * name, plus a filled rectangle behind the selected day. Each day is DAY_SECTION pixels wide,
 * taken from a dimension, and is split into six four-hour steps of HOURS_SECTION. The constructor
 * has utils injected, builds the paints and loads the weekday names. setSelectedDayIndex stores
 * the index and redraws.
 */
package de.meldalio.smarthomeb2c.heating.widgets;

import app.resources.ColorIds;
import app.resources.DimenIds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.uikit.customfontviews.Font;

import java.util.List;

/**
 * Custom view that draws the days and hours of a week and highlights the selected day.
 */
public class HeatingWeekView extends View {

    /**
     * HOURS_SECTION is one sixth of a day. For example, a 600 px day gives 100 px between the
     * labels 00:00 and 04:00.
     */
    private float HOURS_SECTION, DAY_SECTION;
    private List<String> weekDays;
    private Paint hoursPaint, daysPaint, selectedDayPaint;
    private float hoursMarginTop, daysMarginTop;
    private Rect selectedDay;
    /**
     * selectedDayIndex defaults to 0, so the first day is highlighted until another index is set.
     */
    private int selectedDayIndex, hoursMargin, dayMargin, highlightedRectWidth;
    Utils utils;

    public HeatingWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        BraderoApplication.getInstance().getAppComponent().injectHeatingWeekView(this);
        Typeface font = utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_1);
        DAY_SECTION = getResources().getDimension(DimenIds.heating_day_section_width);
        HOURS_SECTION = DAY_SECTION / 6;
        hoursMarginTop = getResources().getDimension(DimenIds.bu2);
        daysMarginTop = getResources().getDimension(DimenIds.heating_days_margin_top);
        hoursMargin = (int) getResources().getDimension(DimenIds.bu2);
        dayMargin = (int) getResources().getDimension(DimenIds.bu1);
        hoursPaint = new Paint();
        hoursPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.heating_secondary_text));
        hoursPaint.setTypeface(font);
        hoursPaint.setTextSize(getResources().getDimension(DimenIds.heating_hours_text_size));
        hoursPaint.setAntiAlias(true);
        hoursPaint.setStyle(Paint.Style.FILL);
        daysPaint = new Paint();
        daysPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.heating_primary_text));
        daysPaint.setTypeface(font);
        daysPaint.setAntiAlias(true);
        daysPaint.setStyle(Paint.Style.FILL);
        daysPaint.setTextSize(getResources().getDimension(DimenIds.heating_large_text_size));
        selectedDayPaint = new Paint();
        selectedDayPaint.setColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorIds.heating_selected_day));
        selectedDayPaint.setStyle(Paint.Style.FILL);
        // The starting bounds are replaced by highlightDay before every draw.
        selectedDay = new Rect(0, 0, (int) (DAY_SECTION + HOURS_SECTION), (int) getResources().getDimension(DimenIds.heating_selected_day_height));
        highlightedRectWidth = (int) (DAY_SECTION + HOURS_SECTION - dayMargin);
        weekDays = utils.getDateTimeUtils().getWeekdayNames();
    }

    /**
     * For day 0 the rectangle spans 0 to highlightedRectWidth, and for later days the left edge
     * works out to day * DAY_SECTION. With DAY_SECTION 600, HOURS_SECTION 100, dayMargin 10 and
     * hoursMargin 20, highlightedRectWidth is 690. For day 2 this gives left 1380 - 180 = 1200 and
     * right 2070 - 180 = 1890.
     */
    private void highlightDay(int day, Canvas canvas) {
        if (day == 0) {
            selectedDay.set(day * highlightedRectWidth, 0, (day + 1) * highlightedRectWidth, (int) getResources().getDimension(DimenIds.heating_selected_day_height));
        } else {
            selectedDay.set((int) (day * highlightedRectWidth - (HOURS_SECTION - dayMargin) * day),
                    0,
                    (int) ((day + 1) * highlightedRectWidth - ((HOURS_SECTION - hoursMargin) + dayMargin) * day),
                    (int) getResources().getDimension(DimenIds.heating_selected_day_height));
        }
        canvas.drawRect(selectedDay, selectedDayPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each day's labels start dayMargin to the right of the day's left edge. Hours use
        // baseline hoursMarginTop and day names use daysMarginTop.
        for (int i = 0; i < 7; i++) {
            canvas.drawText("00:00", DAY_SECTION * i + dayMargin, hoursMarginTop, hoursPaint);
            canvas.drawText("04:00", DAY_SECTION * i + dayMargin + HOURS_SECTION, hoursMarginTop, hoursPaint);
            canvas.drawText("08:00", DAY_SECTION * i + dayMargin + HOURS_SECTION * 2, hoursMarginTop, hoursPaint);
            canvas.drawText("12:00", DAY_SECTION * i + dayMargin + HOURS_SECTION * 3, hoursMarginTop, hoursPaint);
            canvas.drawText("16:00", DAY_SECTION * i + dayMargin + HOURS_SECTION * 4, hoursMarginTop, hoursPaint);
            canvas.drawText("20:00", DAY_SECTION * i + dayMargin + HOURS_SECTION * 5, hoursMarginTop, hoursPaint);
            if (i == 6) {
                // The closing midnight label sits exactly at the end of the seventh day, with no
                // dayMargin added.
                canvas.drawText("00:00", DAY_SECTION * 7, hoursMarginTop, hoursPaint);
            }
            // weekDays must hold at least seven names. The names are upper-cased with the default
            // locale.
            canvas.drawText(weekDays.get(i).toUpperCase(), DAY_SECTION * i + dayMargin, daysMarginTop, daysPaint);
        }
        // Drawn after the text, so the rectangle covers any labels it overlaps.
        highlightDay(selectedDayIndex, canvas);
    }

    /**
     * Index 0 to 6 follows the order of weekDays. The value is not checked.
     */
    public void setSelectedDayIndex(int index) {
        this.selectedDayIndex = index;
        invalidate();
    }
}
