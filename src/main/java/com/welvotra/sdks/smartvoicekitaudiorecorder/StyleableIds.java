package com.welvotra.sdks.smartvoicekitaudiorecorder;

/** The app's styleable resources under the name its callers use. */
public class StyleableIds extends de.meldalio.smarthomeb2c.R.styleable {
}
