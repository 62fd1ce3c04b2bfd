package resources;

/** The app's integer resources (R.integer) under the name that callers use. */
public final class IntegerIds extends de.meldalio.smarthomeb2c.R.integer {
}
