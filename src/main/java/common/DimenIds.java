package common;

/** The app's dimen resources (R.dimen) under the name that callers use. */
public final class DimenIds extends de.meldalio.smarthomeb2c.R.dimen {
}
