/*
 * Helpers that cover Android API-level differences in drawable handling: centering a sized overlay
 * on a base drawable, tinting and mutation, adding or removing the checked state in state arrays,
 * reading colors from plain color drawables, loading an AttributeSet from an XML resource, and
 * setting outlines, ripple radii and color filters. The methods are static and mostly independent.
 * overlayWithSize relies on the two intrinsic-size fallback helpers and, below API 23, on
 * SizedDrawable. tint and tintCompat both go through applyTint.
 */
package ui.drawable.compat;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableCompat;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Compatibility wrappers for different versions of {@link Drawable}. */
public final class DrawableUtils {

    /**
     * With MATCH_PARENT for both sides, the overlay keeps its own intrinsic size, or takes the
     * base drawable's size where the overlay reports none.
     */
    public static Drawable overlay(Drawable drawable, Drawable overlay) {
        return overlayWithSize(drawable, overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public static Drawable overlayWithSize(Drawable drawable, Drawable overlay, int overlayWidth, int overlayHeight) {
        // If either drawable is null, layering has no purpose, so the other one is returned as is;
        // if both are null, the result is null.
        if (drawable == null) {
            return overlay;
        } else if (overlay == null) {
            return drawable;
        }

        // This is computed before MATCH_PARENT is replaced below. Only a caller-given width and
        // height make the pre-23 path wrap the overlay in a SizedDrawable.
        final boolean hasExplicitSize = overlayWidth != ViewGroup.LayoutParams.MATCH_PARENT && overlayHeight != ViewGroup.LayoutParams.MATCH_PARENT;
        if (overlayWidth == ViewGroup.LayoutParams.MATCH_PARENT) {
            overlayWidth = getIntrinsicWidthOrFallback(drawable, overlay);
        }
        if (overlayHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            overlayHeight = getIntrinsicHeightOrFallback(drawable, overlay);
        }
        // Take a base of 100x50 and an overlay of 80x80: overlayRatio 1.0 < drawableRatio 2.0, so
        // the portrait branch gives 50x50. An overlay of 200x50 has ratio 4.0 and takes the
        // landscape branch, giving 100x25. In both cases the aspect ratio is kept and the overlay
        // fits inside the base.
        if (overlayWidth > drawable.getIntrinsicWidth() || overlayHeight > drawable.getIntrinsicHeight()) {
            // overlay does not fit into drawable -> scale it down
            float overlayRatio = (float) overlayWidth / (float) overlayHeight;
            float drawableRatio = (float) drawable.getIntrinsicWidth() / (float) drawable.getIntrinsicHeight();
            if (overlayRatio >= drawableRatio) {
                // landscape scale
                overlayWidth = drawable.getIntrinsicWidth();
                overlayHeight = (int) (overlayWidth / overlayRatio);
            } else {
                // portrait scale
                overlayHeight = drawable.getIntrinsicHeight();
                overlayWidth = (int) (overlayRatio * overlayHeight);
            }
        }

        final LayerDrawable layers;
        // From API 23, LayerDrawable sizes and centers a layer itself. Index 1 is the overlay,
        // because it is second in the array.
        if (Build.VERSION.SDK_INT >= 23) {
            layers = new LayerDrawable(new Drawable[] {drawable, overlay});
            layers.setLayerSize(1, overlayWidth, overlayHeight);
            layers.setLayerGravity(1, Gravity.CENTER);
        } else {
            // Below API 23 a layer's size can't be set, so an explicit size is carried by
            // SizedDrawable's reported intrinsic size instead.
            if (hasExplicitSize) {
                overlay = new SizedDrawable(overlay, overlayWidth, overlayHeight);
            }
            layers = new LayerDrawable(new Drawable[] {drawable, overlay});
            // LayerDrawable supports gravity in 23, need to set inset instead
            int xInset = Math.max((drawable.getIntrinsicWidth() - overlayWidth) / 2, 0);
            int yInset = Math.max((drawable.getIntrinsicHeight() - overlayHeight) / 2, 0);
            layers.setLayerInset(1, xInset, yInset, xInset, yInset);
        }

        return layers;
    }

    /**
     * Makes {@code drawable} tintable when {@code tintList} is set: wraps it with
     * {@link DrawableCompat}, mutates it and applies {@code tintMode} if given.
     *
     * <p>Below API 23 the drawable is also mutated when {@code tintList} is null.
     */
    public static Drawable tintCompat(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        return applyTint(drawable, tintList, tintMode, Build.VERSION.SDK_INT < Build.VERSION_CODES.M);
    }

    /**
     * Makes {@code drawable} tintable when {@code tintList} is set: wraps it with
     * {@link DrawableCompat}, mutates it and applies {@code tintMode} if given.
     * Without a {@code tintList} the drawable is returned unchanged.
     *
     * @see #tintCompat
     */
    public static Drawable tint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode) {
        return applyTint(drawable, tintList, tintMode, false);
    }

    /**
     * force only matters when tintList is null. In that case the original drawable is mutated in
     * place, giving it its own state so later changes don't reach other drawables that share it,
     * and the same instance is returned.
     */
    private static Drawable applyTint(Drawable drawable, ColorStateList tintList, PorterDuff.Mode tintMode, boolean force) {
        if (drawable == null) {
            return null;
        }
        if (tintList != null) {
            // Callers must use the returned drawable, which may be a wrapper rather than the
            // input, since the tint mode is set on it.
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
        } else if (force) {
            drawable.mutate();
        }
        return drawable;
    }

    /**
     * Adds android.R.attr.state_checked, treating a 0 entry as the first free slot. For example,
     * {a, checked} is returned as is, {a, 0, 0} becomes a copy {a, checked, 0}, and {a, b} becomes
     * {a, b, checked}. The input array is never written to.
     */
    public static int[] addCheckedState(int[] states) {
        for (int i = 0; i < states.length; i++) {
            int state = states[i];
            if (state == android.R.attr.state_checked) {
                // if the state is already present, just return
                return states;
            }
            if (state == 0) {
                // if we've found the terminating 0, just replace it
                states = states.clone();
                states[i] = android.R.attr.state_checked;
                return states;
            }
        }
        // just append the checked state
        int[] newStates = new int[states.length + 1];
        System.arraycopy(states, 0, newStates, 0, states.length);
        newStates[states.length] = android.R.attr.state_checked;
        return newStates;
    }

    /**
     * A ColorDrawable gives a single-color list, and a ColorStateListDrawable gives its list on
     * API 29+, where that class exists. Any other drawable, or null, gives null.
     */
    public static ColorStateList getColorStateList2(Drawable drawable) {
        if (drawable instanceof ColorDrawable) {
            return ColorStateList.valueOf(((ColorDrawable) drawable).getColor());
        } else if (Build.VERSION.SDK_INT >= 29 && drawable instanceof ColorStateListDrawable) {
            return ((ColorStateListDrawable) drawable).getColorStateList();
        }
        return null;
    }

    /**
     * -1 is the value a Drawable reports when it has no intrinsic size. In that case the base
     * drawable's height stands in.
     */
    private static int getIntrinsicHeightOrFallback(Drawable drawable, Drawable overlay) {
        int height = overlay.getIntrinsicHeight();
        if (height == -1) {
            height = drawable.getIntrinsicHeight();
        }
        return height;
    }

    private static int getIntrinsicWidthOrFallback(Drawable drawable, Drawable overlay) {
        int width = overlay.getIntrinsicWidth();
        if (width == -1) {
            width = drawable.getIntrinsicWidth();
        }
        return width;
    }

    /**
     * Drops every state_checked entry and shifts the rest left. The result keeps the input length,
     * so each removed entry leaves a trailing 0: {a, checked, b} gives {a, b, 0}. addCheckedState
     * treats that trailing 0 as a free slot.
     */
    public static int[] removeCheckedState(int[] states) {
        int[] newStates = new int[states.length];
        int offset = 0;
        for (int state : states) {
            if (state == android.R.attr.state_checked) {
                continue;
            }
            newStates[offset] = state;
            offset++;
        }
        return newStates;
    }

    /**
     * Requires the first start tag of the XML resource to be named rootTag and returns its
     * attributes. Any parse or IO failure, including a missing or wrongly named root tag, is
     * rethrown as Resources.NotFoundException with the original error as its cause.
     */
    public static AttributeSet loadAttributeSet(
            Context context, int id, CharSequence rootTag) {
        Exception exception;
        try {
            XmlPullParser parser = context.getResources().getXml(id);
            int type;
            // Skips the prolog, comments and text until the parser reaches a start tag or the end
            // of the document.
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);
            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }

            // TextUtils.equals is used for the comparison, so a null rootTag never matches a real
            // tag name.
            if (!TextUtils.equals(parser.getName(), rootTag)) {
                throw new XmlPullParserException(
                        "Must have a <" + rootTag + "> start tag");
            }

            // The AttributeSet is backed by the parser, which is left positioned on the root tag.
            return Xml.asAttributeSet(parser);
        } catch (XmlPullParserException e) {
            exception = e;
        } catch (IOException e) {
            exception = e;
        }
        Resources.NotFoundException notFoundException =
                new Resources.NotFoundException(
                        "Can't load badge resource ID #0x" + Integer.toHexString(id));
        // NotFoundException is built from a message only, so initCause attaches the parse or IO
        // error.
        notFoundException.initCause(exception);
        throw notFoundException;
    }

    /**
     * From API 30 any path is set. Below that only setConvexPath is available: on API 28 and lower
     * a non-convex path is skipped by the isConvex check, and on 29 an IllegalArgumentException is
     * swallowed. In both cases the outline stays as it was.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            outline.setPath(path);
        } else if (Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(path);
            } catch (IllegalArgumentException e) {
                // ignored: the outline is left unchanged
            }
        } else {
            if (path.isConvex()) {
                outline.setConvexPath(path);
            }
        }
    }

    @TargetApi(21)
    public static void setRippleRadius(RippleDrawable rippleDrawable, int radius) {
        // setRadius is public API from 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rippleDrawable.setRadius(radius);
            return;
        }

        // below API 23, call the hidden setMaxRadius via reflection
        try {
            Method maxRadiusMethod =
                    RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class);
            maxRadiusMethod.invoke(rippleDrawable, radius);
        } catch (NoSuchMethodException | InvocationTargetException |
                IllegalAccessException exception) {
            // A failure to find or call the method is raised as IllegalStateException rather than
            // ignored, so the radius is never silently left unset.
            throw new IllegalStateException("Couldn't set RippleDrawable radius", exception);
        }
    }

    /**
     * Color.TRANSPARENT (0) means clear: the filter or tint is removed instead of applying a fully
     * transparent color. Only API 21 uses a SRC_IN color filter directly; every other level goes
     * through DrawableCompat tinting.
     */
    public static void setColorFilterCompat(Drawable drawable, int color) {
        boolean setColorFilter = color != Color.TRANSPARENT;
        if (Build.VERSION.SDK_INT == 21 /*Build.VERSION_CODES.LOLLIPOP*/) {
            if (setColorFilter) {
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            } else {
                drawable.setColorFilter(null);
            }
        } else {
            if (setColorFilter) {
                DrawableCompat.setTint(drawable, color);
            } else {
                DrawableCompat.setTintList(drawable, null);
            }
        }
    }

    /**
     * Picks the list's color for the drawable's current state, defaulting to 0 when no state
     * matches, and pairs it with tintMode. A missing list or mode gives null. The filter reflects
     * the state at the time of the call, so it has to be built again after a state change.
     */
    public static PorterDuffColorFilter createColorFilter(
            Drawable drawable,
            ColorStateList colorStateList,
            PorterDuff.Mode tintMode) {
        if (colorStateList == null || tintMode == null) {
            return null;
        }

        int color = colorStateList.getColorForState(drawable.getState(), 0);
        return new PorterDuffColorFilter(color, tintMode);
    }

}
