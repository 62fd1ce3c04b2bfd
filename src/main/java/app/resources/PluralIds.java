package app.resources;

/** The app's plurals (R.plurals) under the name that callers use. */
public final class PluralIds extends de.meldalio.smarthomeb2c.R.plurals {
}
