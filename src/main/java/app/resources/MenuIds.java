package app.resources;

/** The app's menus (R.menu) under the name that callers use. */
public final class MenuIds extends de.meldalio.smarthomeb2c.R.menu {
}
