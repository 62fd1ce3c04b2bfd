/*
 * Wraps a view's context in a theme overlay read from the themeOverlay attribute, then applies any
 * android:theme or app theme from the same attributes on top. wrapContext returns the original
 * context when no overlay is set or when the context is already a ContextThemeWrapper with that
 * overlay.
 */
package theme;

import material.AttrIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayHelper {

    /**
     * Index 0 is android:theme and index 1 the app's theme attribute, matching the getResourceId
     * calls in readThemeResourceId.
     */
    private static final int[] THEME_ATTRS = new int[] { android.R.attr.theme, AttrIds.theme };
    private static final int[] STYLE_ATTRS = new int[] { AttrIds.themeOverlay };

    // Prefers android:theme over the app's own theme attribute.
    private static int readThemeResourceId(Context context, AttributeSet attrs) {
        int themeResourceId = 0;
        int appResourceId = 0;
        TypedArray ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);
        themeResourceId = ta.getResourceId(0, 0);
        appResourceId = ta.getResourceId(1, 0);
        ta.recycle();

        // If android:theme is not set, the app theme is used instead; 0 means neither is set.
        if (themeResourceId == 0) {
            themeResourceId = appResourceId;
        }
        return themeResourceId;
    }

    private static int readStyleResourceId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int styleResourceId = 0;
        // Defaults from defStyleAttr and defStyleRes are applied here, so a style can supply the
        // overlay even when the XML attributes do not.
        TypedArray ta = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        styleResourceId = ta.getResourceId(0, 0);
        ta.recycle();

        return styleResourceId;
    }

    public static Context wrapContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeResourceId = 0;
        int styleResourceId = 0;
        Context wrapped = context;

        styleResourceId = readStyleResourceId(context, attrs, defStyleAttr, defStyleRes);

        boolean wrapContext = styleResourceId != 0;

        // Skip wrapping if the context already carries the same overlay.
        if (wrapContext) {
            if (context instanceof ContextThemeWrapper) {
                if (((ContextThemeWrapper) context).getThemeResId() == styleResourceId) {
                    wrapContext = false;
                }
            }
        }
        if (wrapContext) {
            wrapped = new ContextThemeWrapper(context, styleResourceId);
            // The theme attributes are read from the unwrapped context, and applyStyle with force
            // true lets them override values from the overlay.
            themeResourceId = readThemeResourceId(context, attrs);
            if (themeResourceId != 0) {
                wrapped.getTheme().applyStyle(themeResourceId, true);
            }
        }

        return wrapped;
    }
}
