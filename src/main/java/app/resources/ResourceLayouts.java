package app.resources;

/** The app's layouts (R.layout) under the name that callers use. */
public final class ResourceLayouts extends de.meldalio.smarthomeb2c.R.layout {
}
