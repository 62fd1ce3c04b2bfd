package app.config;

/** The app's layout resources (R.layout) under the name that the voice consent code uses. */
public final class LayoutIds extends de.meldalio.smarthomeb2c.R.layout {
}
