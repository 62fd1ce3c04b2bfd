package res;

/** The app's styleables (R.styleable) under the name that callers use. */
public final class StyleableIds extends de.meldalio.smarthomeb2c.R.styleable {
}
