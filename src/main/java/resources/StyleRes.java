package resources;

/** The app's style resources (R.style) under the name that callers use. */
public final class StyleRes extends de.meldalio.smarthomeb2c.R.style {
}
