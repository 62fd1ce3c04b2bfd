package com.welvotra.sdks.smartvoicekitwidgets;

/** The app's dimen resources under the name its callers use. */
public class DimenIds extends de.meldalio.smarthomeb2c.R.dimen {
}
