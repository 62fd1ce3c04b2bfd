package com.welvotra.sdks.smartvoicekitwidgets;

/** The app's layout resources under the name its callers use. */
public class Layouts extends de.meldalio.smarthomeb2c.R.layout {
}
