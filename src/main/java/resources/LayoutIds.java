package resources;

/** The app's layout resources (R.layout) under the name that callers use. */
public final class LayoutIds extends de.meldalio.smarthomeb2c.R.layout {
}
