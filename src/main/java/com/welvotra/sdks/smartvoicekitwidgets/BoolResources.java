package com.welvotra.sdks.smartvoicekitwidgets;

/** The app's bool resources under the name its callers use. */
public class BoolResources extends de.meldalio.smarthomeb2c.R.bool {
}
