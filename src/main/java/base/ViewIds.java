package base;

/** The app's id resources (R.id) under the name that callers use. */
public final class ViewIds extends de.meldalio.smarthomeb2c.R.id {
}
