package app.core;

/** The theme's colour attributes (R.attr) under the name that the voice chat bubbles use. */
public final class ColorResource extends de.meldalio.smarthomeb2c.R.attr {
}
