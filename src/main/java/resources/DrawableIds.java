package resources;

/** The app's drawable resources (R.drawable) under the name that callers use. */
public final class DrawableIds extends de.meldalio.smarthomeb2c.R.drawable {
}
