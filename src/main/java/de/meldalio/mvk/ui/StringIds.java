package de.meldalio.mvk.ui;

/** The app's string resources under the name its callers use. */
public class StringIds extends de.meldalio.smarthomeb2c.R.string {
}
