package com.welvotra.sdks.smartvoicekitwidgets;

/** The app's color resources under the name its callers use. */
public class Colors extends de.meldalio.smarthomeb2c.R.color {
}
