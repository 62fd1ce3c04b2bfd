package app.config;

/** The app's view ids (R.id) under the name that the voice consent code uses. */
public final class ViewIds extends de.meldalio.smarthomeb2c.R.id {
}
