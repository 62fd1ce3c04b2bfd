package resources;

/** The app's bool resources (R.bool) under the name that callers use. */
public final class BoolResources extends de.meldalio.smarthomeb2c.R.bool {
}
