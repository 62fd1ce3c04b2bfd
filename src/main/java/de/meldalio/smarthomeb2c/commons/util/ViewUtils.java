/*
 * View helpers for keyboard hiding, timed or text-driven enabling, blocking tab touches, running
 * code once after layout, and drawing a view into a bitmap. Most work by attaching listeners or
 * posted tasks to the view, so their effect comes later on the UI thread. captureView falls back
 * to a bitmap sized from a drawable resource when the view has no size yet.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.resources.R;

import com.google.android.material.tabs.TabLayout;

public class ViewUtils {

    /**
     * Hides the keyboard in the given view
     *
     * @param view view to hiding keyboard
     * @param ctx  context to get {@link InputMethodManager}
     */
    public static void hideKeyboard(EditText view, Context ctx) {
        if (view == null) return;

        // The keyboard is hidden only when this field holds focus; otherwise nothing happens.
        if (view.hasFocus()) {
            InputMethodManager manager = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                // Uses the field's window token, so the view must be attached for this to act.
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    private static void enableView(View view) {
        view.setEnabled(true);
    }

    private static boolean consumeTouch(View v, MotionEvent event) {
        // Consumes the touch event
        return true;
    }

    public void disableTemporarily(View view, long millis) {
        view.setEnabled(false);
        // The re-enable is posted on the view itself; e.g. millis 500 keeps it disabled for about
        // half a second, and it stays disabled if the view is never attached to run the task.
        view.postDelayed(() -> enableView(view), millis);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void disableTabTouches(TabLayout tabs) {
        // Expects the tab strip to be the TabLayout's first child and a LinearLayout; any other
        // layout fails the cast.
        LinearLayout mainTabStrip = (LinearLayout) tabs.getChildAt(0);
        for (int i = 0; i < mainTabStrip.getChildCount(); i++) {
            // Each tab gets a listener that consumes every touch, so tabs can no longer be
            // selected by touch; programmatic selection is untouched.
            mainTabStrip.getChildAt(i).setOnTouchListener((v, event) -> consumeTouch(v, event));
        }
    }

    public interface OnLayoutCallback {
        void onGlobalLayout();
    }

    public void runOnLayout(View view, OnLayoutCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the callback runs once, on the first
                // global layout after registration.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                view.invalidate();
                callback.onGlobalLayout();
            }
        });
    }

    /** runOnLayout for callers that hand over a Runnable. */
    public void runAfterLayout(View view, Runnable action) {
        // Wraps the Runnable as a callback, so it behaves like runOnLayout.
        runOnLayout(view, action::run);
    }

    private Bitmap createViewBitmap(View view) {
        return Bitmap.createBitmap(
                view.getWidth(),
                view.getHeight(),
                Bitmap.Config.ARGB_8888
        );
    }

    private Bitmap createPlaceholderBitmap(Resources res) {
        // The drawable is decoded only for its width and height; its pixels are not copied into
        // the result.
        Bitmap icon = BitmapFactory.decodeResource(res, R.drawable.getReadyExample);
        return Bitmap.createBitmap(
                icon.getWidth(),
                icon.getHeight(),
                Bitmap.Config.ARGB_8888
        );
    }

    public Bitmap captureView(View view, Resources res) {
        Bitmap bitmap;
        // Uses the view's size only when both sides are positive; a null view or one not yet laid
        // out, e.g. 0 by 0, gets the placeholder size.
        if (view != null && view.getHeight() > 0 && view.getWidth() > 0) {
            bitmap = createViewBitmap(view);
        } else {
            bitmap = createPlaceholderBitmap(res);
        }

        Canvas canvas = new Canvas(bitmap);
        // With a null view the returned bitmap stays blank at the placeholder size.
        if (view != null) view.draw(canvas);

        return bitmap;
    }

    public void enableOnTextChange(EditText editText, View view) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The target is enabled exactly while the text is non-empty; its state before the
                // first edit is left as the caller set it.
                if (editable != null && editable.length() > 0) {
                    view.setEnabled(true);
                } else {
                    view.setEnabled(false);
                }
            }
        });
    }
}
