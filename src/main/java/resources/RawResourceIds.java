package resources;

/** The app's raw resources (R.raw) under the name that callers use. */
public final class RawResourceIds extends de.meldalio.smarthomeb2c.R.raw {
}
