package app.resources;

/** The app's styles (R.style) under the name that callers use. */
public final class AppStyles extends de.meldalio.smarthomeb2c.R.style {
}
