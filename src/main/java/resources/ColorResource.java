package resources;

/** The app's color resources (R.color) under the name that callers use. */
public final class ColorResource extends de.meldalio.smarthomeb2c.R.color {
}
