package com.welvotra.sdks.smartvoicekitwidgets;

/** The app's id resources under the name its callers use. */
public class ViewIds extends de.meldalio.smarthomeb2c.R.id {
}
