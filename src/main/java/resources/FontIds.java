package resources;

/** The app's font resources (R.font) under the name that callers use. */
public final class FontIds extends de.meldalio.smarthomeb2c.R.font {
}
