package app.core;

/** The app's colours (R.color) under the name that the voice chat bubbles use. */
public final class ColorIds extends de.meldalio.smarthomeb2c.R.color {
}
