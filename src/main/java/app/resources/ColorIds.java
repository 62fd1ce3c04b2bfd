/*
 * Exposes the colour ids inherited from R.color, plus a few background ids, under one class name.
 */
package app.resources;

/** The app's colours (R.color) under the name that callers use. */
public final class ColorIds extends de.meldalio.smarthomeb2c.R.color {
    /**
     * These eight constants copy R.drawable ids rather than colour ids, so callers pass them where
     * a drawable resource is expected, for example as a view background.
     */
    public static final int errorBackground = de.meldalio.smarthomeb2c.R.drawable.errorBackground;
    public static final int invalidFormatBackground = de.meldalio.smarthomeb2c.R.drawable.invalidFormatBackground;
    public static final int divider_background = de.meldalio.smarthomeb2c.R.drawable.divider_background;
    public static final int annunciator_background = de.meldalio.smarthomeb2c.R.drawable.annunciator_background;
    public static final int background_one = de.meldalio.smarthomeb2c.R.drawable.background_one;
    public static final int background_two = de.meldalio.smarthomeb2c.R.drawable.background_two;
    public static final int background_three = de.meldalio.smarthomeb2c.R.drawable.background_three;
    public static final int background_four = de.meldalio.smarthomeb2c.R.drawable.background_four;
}
