package com.welvotra.sdks.smartvoicekitcommons;

/** The view ids of the contextual menu's items (REPLAY, FEEDBACK, SHARE, DELETE, CODE) under the name its callers use. */
public class ContextualMenuItemKinds extends de.meldalio.smarthomeb2c.R.id {
}
