/*
 * Builder around a Material Snackbar that styles the bar's background and text. make fills the
 * private fields through a chain of setters; the Snackbar itself is created lazily by build, which
 * show, addAction and addCallback call when none exists yet. Background and text colors are kept
 * as color resource ids and resolved against the stored context only when build styles the bar.
 */
package de.meldalio.uikit;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources2.IdIds;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public class SnackBarWrapper {
    /**
     * Elevation in pixels applied to the bar's layout.
     */
    private static final float ELEVATION = 6f;
    private CharSequence snackMessage;
    private int snackDuration;
    private int snackBackgroundColor;
    private int snackTextColor;
    private int snackGravity;
    /**
     * Parent view passed to Snackbar.make; falls back to the activity's content view when none is
     * given.
     */
    private View view;

    private Context context;
    private Snackbar snackbar;

    private boolean isTabletVersion;

    private SnackBarWrapper duration(SnackBarDuration snackDuration) {
        this.snackDuration = SnackBarDuration.getDuration(snackDuration);

        return this;
    }

    private View getSnackBarLayout() {
        return snackbar != null ? snackbar.getView() : null;
    }

    /**
     * Each chained step only stores a field, so no Snackbar exists until show, addAction,
     * addCallback or build is called.
     */
    public static SnackBarWrapper make(@NonNull CharSequence message, @NonNull SnackBarDuration duration, @NonNull Context context, @NonNull SnackBarType type, int textAlignment, View view, boolean isTabletVersion) {
        return new SnackBarWrapper().with(context, view, isTabletVersion)
                .message(message)
                .duration(duration)
                .type(type)
                .textAlignment(textAlignment);
    }

    private SnackBarWrapper message(@NonNull CharSequence message) {
        this.snackMessage = message;
        return this;
    }

    private void setSnackBg(@NonNull View layout) {
        Drawable drawable = ContextCompat.getDrawable(context, DrawableIds.snackbarBackground);
        int color = ContextCompat.getColor(context, snackBackgroundColor);
        if (drawable != null) {
            // SRC_IN keeps the drawable's shape and alpha but replaces its colors with the type
            // color; without a drawable the layout gets a flat color instead.
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
            layout.setBackground(drawable);
        } else {
            layout.setBackgroundColor(color);
        }
        ViewCompat.setElevation(layout, ELEVATION);
    }

    private void setSnackText(@NonNull View layout) {
        TextView textView = (TextView) layout.findViewById(IdIds.snackbarText);
        if (textView != null) {
            // The cast assumes the text sits in a LinearLayout; width is widened to MATCH_PARENT
            // so the gravity from textAlignment can place text across the whole bar.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
            if (params != null) {
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                textView.setTextColor(ContextCompat.getColor(context, snackTextColor));
                textView.setLayoutParams(params);
                textView.setGravity(snackGravity);

            }
        }
    }

    private SnackBarWrapper textAlignment(int gravity) {
        this.snackGravity = gravity;
        return this;
    }

    private SnackBarWrapper type(SnackBarType snackType) {
        // The background color is the same resource for every type; only the text color lookup
        // takes the type.
        this.snackBackgroundColor = SnackBarType.getColorCode();
        this.snackTextColor = SnackBarType.getTextColorCode(snackType);
        return this;
    }

    /**
     * An action set here is lost if build is called again afterwards, because build creates a new
     * Snackbar.
     */
    public SnackBarWrapper addAction(String text, View.OnClickListener onClickListener) {
        if (snackbar == null) {
            build();
        }
        if (onClickListener != null) {
            snackbar.setAction(text, onClickListener);
        }
        return this;
    }

    public SnackBarWrapper addCallback(Snackbar.Callback callback) {
        if (snackbar == null) {
            build();
        }
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        return this;
    }

    /**
     * Dismisses a previous bar that is still shown before replacing it, so the old bar does not
     * stay visible next to the new one.
     */
    public SnackBarWrapper build() {
        dismiss();
        snackbar = Snackbar.make(view, snackMessage, snackDuration);
        View layout = getSnackBarLayout();

        if (layout != null) {
            setSnackBg(layout);
            setSnackText(layout);
        }
        return this;
    }

    public void dismiss() {
        if ((snackbar != null) && (snackbar.isShown())) {
            snackbar.dismiss();
        }
    }

    public void show() {
        if (snackbar == null) {
            build();
        }
        snackbar.show();
    }

    public SnackBarWrapper with(@NonNull Context context, View view, boolean isTabletVersion) {
        this.context = context;
        this.isTabletVersion = isTabletVersion;
        if (view != null) {
            this.view = view;
        } else {
            // Without a view, the context must be an Activity; its window's content view becomes
            // the parent for the Snackbar.
            this.view = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        return this;
    }

    private SnackBarWrapper duration(SnackBarDuration snackDuration, int customDuration) {
        if (snackDuration == SnackBarDuration.CUSTOM) {
            this.snackDuration = customDuration;
        }
        return this;
    }


    public enum SnackBarDuration {
        SHORT, LONG, INFINITE, CUSTOM;
        /**
         * LONG and INFINITE map to their Material constants; SHORT and CUSTOM both fall to
         * LENGTH_SHORT.
         */
        public static int getDuration(SnackBarDuration snackDuration) {
            switch (snackDuration) {
                case LONG:
                    return BaseTransientBottomBar.LENGTH_LONG;
                case INFINITE:
                    return BaseTransientBottomBar.LENGTH_INDEFINITE;
                default:
                    return BaseTransientBottomBar.LENGTH_SHORT;
            }
        }
    }

    public enum SnackBarType {
        SUCCESS, ERROR;

        public static int getColorCode() {
            return ColorIds.snackBackground;
        }

        /**
         * Every branch returns the same text color resource, so both types render the same text
         * color.
         */
        public static int getTextColorCode(SnackBarType snackBarType) {
            switch (snackBarType) {
                case SUCCESS:
                    return ColorIds.snackText;
                case ERROR:
                    return ColorIds.snackText;
                default:
                    return ColorIds.snackText;
            }
        }
    }
}
