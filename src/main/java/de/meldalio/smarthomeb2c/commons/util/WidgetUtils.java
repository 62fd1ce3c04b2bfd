/*
 * Refreshes the home-screen widgets, renders text into bitmaps for them, and cancels the waiting
 * widget-update work. A refresh sends the platform's widget-update broadcast to one provider
 * class. That broadcast carries the ids of all its placed widgets. Everything runs against the
 * Context passed at construction.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import de.meldalio.smarthomeb2c.commons.widget.BigWidget;
import de.meldalio.smarthomeb2c.commons.widget.SmallWidget;
import de.meldalio.smarthomeb2c.commons.widget.UpdateWidgetWhenOnline;

import androidx.work.WorkManager;

public class WidgetUtils {

    private final Context context;

    WidgetUtils(Context ctx) {
        this.context = ctx;
    }

    private void updateWidgets(boolean big) {
        // Chooses the provider class, and with it which widgets receive the broadcast.
        Class<?> clazz = big ? BigWidget.class : SmallWidget.class;
        Intent intent = new Intent(context, clazz);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

        // Ids come from the application context for the same provider class, so the update reaches
        // every placed widget of that kind.
        int[] ids = AppWidgetManager.getInstance(context.getApplicationContext())
                .getAppWidgetIds(new ComponentName(context.getApplicationContext(), clazz));

        // With no id array nothing is sent; an empty array is still broadcast.
        if(ids == null) return;

        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(intent);
    }

    public Bitmap renderTextBitmap(String text, float textSize, int textColor, Typeface typeface) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTypeface(typeface);
        // textColor is a color resource id, resolved through ContextCompat, not a raw color value.
        tv.setTextColor(androidx.core.content.ContextCompat.getColor(context, textColor));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        // UNSPECIFIED lets the TextView take its natural size, so the bitmap matches the text's
        // own width and height.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        tv.measure(spec, spec);

        // Layout at the measured size is needed before the drawing cache can hold anything.
        tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

        tv.buildDrawingCache();
        tv.setDrawingCacheEnabled(true);
        // The bitmap is taken while the cache is enabled, before it is switched off again.
        Bitmap b = Bitmap.createBitmap(tv.getDrawingCache());
        tv.setDrawingCacheEnabled(false);

        return b;
    }

    public void updateBigWidgets() {
        updateWidgets(true);
    }

    public void updateSmallWidgets() {
        updateWidgets(false);
    }

    /**
     * Drops the widget refresh waiting for a connection (UpdateWidgetWhenOnline's unique work),
     * for callers that refresh the widgets themselves.
     */
    public void stopUpdateService() {
        WorkManager.getInstance(context).cancelUniqueWork(UpdateWidgetWhenOnline.class.getName());
    }
}
