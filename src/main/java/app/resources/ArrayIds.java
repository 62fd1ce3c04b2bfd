package app.resources;

/** The app's arrays (R.array) under the name that callers use. */
public final class ArrayIds extends de.meldalio.smarthomeb2c.R.array {
}
