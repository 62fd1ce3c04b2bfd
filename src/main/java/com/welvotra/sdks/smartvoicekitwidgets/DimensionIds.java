package com.welvotra.sdks.smartvoicekitwidgets;

/** The app's attr resources under the name its callers use. */
public class DimensionIds extends de.meldalio.smarthomeb2c.R.attr {
}
