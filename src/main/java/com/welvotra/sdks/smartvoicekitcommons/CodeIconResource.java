package com.welvotra.sdks.smartvoicekitcommons;

/** The app's drawable resources under the name the code item's callers use. */
public class CodeIconResource extends de.meldalio.smarthomeb2c.R.drawable {
}
