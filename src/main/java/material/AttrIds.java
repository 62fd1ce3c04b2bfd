package material;

/** The app's attributes (R.attr) under the name that callers use. */
public final class AttrIds extends de.meldalio.smarthomeb2c.R.attr {
}
