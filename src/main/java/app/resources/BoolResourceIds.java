package app.resources;

/** The app's booleans (R.bool) under the name that callers use. */
public final class BoolResourceIds extends de.meldalio.smarthomeb2c.R.bool {
}
