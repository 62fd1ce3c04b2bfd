package base;

/** The app's string resources (R.string) under the name that callers use. */
public final class StringResources extends de.meldalio.smarthomeb2c.R.string {
}
