package com.welvotra.sdks.smartvoicekitcommons;

/** The app's drawable resources under the name its callers use. */
public class MenuIconResources extends de.meldalio.smarthomeb2c.R.drawable {
}
