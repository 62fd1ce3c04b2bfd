package de.meldalio.mvk.ui;

/** The app's style resources under the name its callers use. */
public class StyleIds extends de.meldalio.smarthomeb2c.R.style {
}
