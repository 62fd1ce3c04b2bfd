package app.resources;

/** The app's dimensions (R.dimen) under the name that callers use. */
public final class ResourceDimens extends de.meldalio.smarthomeb2c.R.dimen {
}
