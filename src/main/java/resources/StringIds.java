package resources;

/** The app's string resources (R.string) under the name that callers use. */
public final class StringIds extends de.meldalio.smarthomeb2c.R.string {
    /** The FAQ page's address, which HelpFragment opens (R.string.g is the voice menu's Delete, FilterStringIds.g). */
    public static final int g = de.meldalio.smarthomeb2c.R.string.defaultHelpUrl;
}
