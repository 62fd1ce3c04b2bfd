/*
 * Wraps another drawable and reports a fixed width and height as its intrinsic size, which lets
 * DrawableUtils.overlayWithSize impose an overlay size below API 23. All other behavior comes from
 * DrawableWrapperCompat.
 */
package ui.drawable.compat;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/** Drawable with configurable width and height. */
public class SizedDrawable extends DrawableWrapperCompat {

    private final int height;
    private final int width;

    public SizedDrawable(Drawable drawable, int width, int height) {
        super(drawable);
        this.width = width;
        this.height = height;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

}
