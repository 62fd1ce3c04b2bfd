/*
 * Wraps a platform Toast whose view is replaced by an inflated custom layout and which is centred
 * with a vertical offset. The static makeText overloads resolve the text and build an instance.
 * show records that instance as the process-wide current toast and, by default, first cancels the
 * previous one, so a new message replaces the old one instead of waiting behind it.
 */
package de.meldalio.uikit;

import app.resources.ResourceIds.LayoutIds;
import app.resources.ResourceIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class CustomToast {

    /**
     * Holds the last toast passed through show(); volatile so a write on one thread is seen by
     * others.
     */
    private static volatile CustomToast globalToast = null;

    private Toast internalToast;

    @SuppressLint("ShowToast")
    private CustomToast(Context context, String text, int duration) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so no layout params from a root are applied to it.
        View customToast = inflater.inflate(LayoutIds.customToast, null);

        TextView mTextView = customToast.findViewById(ResourceIds.customToastText);
        mTextView.setText(text);

        // makeText supplies the duration; its default view is then swapped for the custom one.
        internalToast = Toast.makeText(context, text, duration);
        internalToast.setView(customToast);
        // Centred, then moved 200 px down by the y offset.
        internalToast.setGravity(Gravity.CENTER, 0, 200);
    }

    public static CustomToast makeText(Context context, CharSequence text) {
        // The CharSequence is flattened with toString(), which drops any styling spans.
        return new CustomToast(context, text.toString(), Toast.LENGTH_SHORT);
    }

    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        return new CustomToast(context, text.toString(), duration);
    }

    public static CustomToast makeText(Context context, int resId, int duration) throws Resources.NotFoundException {
        // getString throws Resources.NotFoundException for an unknown id.
        return new CustomToast(context, context.getString(resId), duration);
    }

    public static CustomToast makeText(Context context, int resId) throws Resources.NotFoundException {
        return new CustomToast(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public void show(boolean cancelCurrent) {

        if (cancelCurrent && globalToast != null) {
            globalToast.cancel();
        }

        // Recorded even when cancelCurrent is false, so the next show(true) cancels this toast and
        // not any earlier one.
        globalToast = this;

        internalToast.show();
    }

    /**
     * Cancels only this instance; globalToast is left pointing at whatever was shown last.
     */
    public void cancel() {
        internalToast.cancel();
    }

    public void show() {
        show(true);
    }
}
