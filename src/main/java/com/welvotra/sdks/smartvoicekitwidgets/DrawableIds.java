package com.welvotra.sdks.smartvoicekitwidgets;

/** The app's drawable resources under the name its callers use. */
public class DrawableIds extends de.meldalio.smarthomeb2c.R.drawable {
}
