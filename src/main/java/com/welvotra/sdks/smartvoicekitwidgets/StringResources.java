package com.welvotra.sdks.smartvoicekitwidgets;

/** The app's string resources under the name its callers use. */
public class StringResources extends de.meldalio.smarthomeb2c.R.string {
}
