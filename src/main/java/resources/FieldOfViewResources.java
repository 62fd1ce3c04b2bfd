package resources;

/** The app's strings (R.string) under the name that callers use. */
public final class FieldOfViewResources extends de.meldalio.smarthomeb2c.R.string {
}
