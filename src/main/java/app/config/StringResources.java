package app.config;

/** The app's string resources (R.string) under the name that the voice conversation code uses. */
public final class StringResources extends de.meldalio.smarthomeb2c.R.string {
}
