package app.core;

/** The app's drawables (R.drawable) under the name that the voice chat bubbles use. */
public final class DrawableIds extends de.meldalio.smarthomeb2c.R.drawable {
}
