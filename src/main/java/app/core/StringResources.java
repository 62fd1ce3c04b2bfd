package app.core;

/** The app's strings (R.string) under the name that the conversation history uses. */
public final class StringResources extends de.meldalio.smarthomeb2c.R.string {
}
