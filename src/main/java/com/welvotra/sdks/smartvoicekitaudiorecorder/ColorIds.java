package com.welvotra.sdks.smartvoicekitaudiorecorder;

/** The app's color resources under the name its callers use. */
public class ColorIds extends de.meldalio.smarthomeb2c.R.color {
}
