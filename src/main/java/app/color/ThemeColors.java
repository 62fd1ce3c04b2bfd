/*
 * Resolves theme attributes into packed ARGB colors or ColorStateLists, and mixes colors. Each
 * lookup asks ThemeAttributes for a TypedValue and turns it into a color the same way: a nonzero
 * resourceId is loaded through ContextCompat, otherwise the inline data is the color. The nullable
 * and "OrDefault" variants use ThemeAttributes.resolve and fall back when it gives null.
 * getColorByName, getViewColor and blendViewColors use the required resolvers and have no
 * fallback. Blending scales the overlay's alpha first, then composites it over the base.
 */
package app.color;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.resources.ThemeAttributes;

public class ThemeColors {
    public static int withAlpha(int color, int alpha) {
        // Scales the existing alpha rather than replacing it. For example, alpha 255 with 128
        // gives 128, and alpha 128 with 128 gives 16384 / 255 = 64 after integer division.
        return ColorUtils.setAlphaComponent(color, (Color.alpha(color) * alpha) / 255);
    }

    public static int getColorOrDefault(Context context, int attr, int defaultColor) {
        Integer color = resolveColor(context, attr);
        return color != null ? color.intValue() : defaultColor;
    }

    public static int getColorByName(Context context, int resId, String attrName) {
        TypedValue typedValue = ThemeAttributes.resolveRequired(context, resId, attrName);
        return resolveColorValue(context, typedValue);
    }

    public static int getViewColor(View view, int attr) {
        return resolveColorValue(view.getContext(), ThemeAttributes.resolveRequiredForView(view, attr));
    }

    public static int getViewColorOrDefault(View view, int attr, int defaultColor) {
        // Resolves through the view's context with the plain resolver, not the view-specific one
        // that getViewColor uses.
        return getColorOrDefault(view.getContext(), attr, defaultColor);
    }

    public static Integer resolveColor(Context context, int attr) {
        TypedValue typedValue = ThemeAttributes.resolve(context, attr);
        return typedValue != null ? Integer.valueOf(resolveColorValue(context, typedValue)) : null;
    }

    public static ColorStateList resolveStateListOrDefault(Context context, int attr, ColorStateList defaultColorStateList) {
        TypedValue typedValue = ThemeAttributes.resolve(context, attr);
        ColorStateList colorStateListResolveStateListValue = typedValue != null ? resolveStateListValue(context, typedValue) : null;
        return colorStateListResolveStateListValue != null ? colorStateListResolveStateListValue : defaultColorStateList;
    }

    public static ColorStateList resolveStateList(Context context, int attr) {
        TypedValue typedValue = ThemeAttributes.resolve(context, attr);
        if (typedValue == null) {
            return null;
        }
        int colorResourceId = typedValue.resourceId;
        // A referenced resource may be a selector, so the full state list is loaded instead of a
        // single color.
        if (colorResourceId != 0) {
            return ContextCompat.getColorStateList(context, colorResourceId);
        }
        int colorData = typedValue.data;
        // An inline value of 0 gives null here, whereas resolveStateListOrDefault wraps the same
        // value as a one-color list.
        if (colorData != 0) {
            return ColorStateList.valueOf(colorData);
        }
        return null;
    }

    public static boolean isLight(int color) {
        // 0 never counts as light. Otherwise the relative luminance must exceed 0.5; white is 1.0
        // and black is 0.0.
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int overlayColor(int base, int top) {
        // ColorUtils.compositeColors takes the foreground first, so top is drawn over base.
        return ColorUtils.compositeColors(top, base);
    }

    public static int blendColors(int base, int overlay, float overlayAlphaRatio) {
        // The ratio multiplies the overlay's own alpha. For example, alpha 255 with ratio 0.4
        // gives round(102.0) = 102. A ratio in 0..1 keeps the result within 0..255.
        return overlayColor(base, ColorUtils.setAlphaComponent(overlay, Math.round(Color.alpha(overlay) * overlayAlphaRatio)));
    }

    public static int blendViewColors(View view, int baseColorAttr, int overlayColorAttr, float overlayAlphaRatio) {
        return blendColors(getViewColor(view, baseColorAttr), getViewColor(view, overlayColorAttr), overlayAlphaRatio);
    }

    private static int resolveColorValue(Context context, TypedValue typedValue) {
        int colorResourceId = typedValue.resourceId;
        // A resource reference is resolved against the context's theme. An inline color is
        // returned as stored.
        return colorResourceId != 0 ? ContextCompat.getColor(context, colorResourceId) : typedValue.data;
    }

    private static ColorStateList resolveStateListValue(Context context, TypedValue typedValue) {
        int colorResourceId = typedValue.resourceId;
        return colorResourceId != 0 ? ContextCompat.getColorStateList(context, colorResourceId) : ColorStateList.valueOf(typedValue.data);
    }
}
