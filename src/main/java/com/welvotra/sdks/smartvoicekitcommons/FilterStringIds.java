package com.welvotra.sdks.smartvoicekitcommons;

/** The app's string resources under the name its callers use. */
public class FilterStringIds extends de.meldalio.smarthomeb2c.R.string {
}
