package de.meldalio.smarthomeb2c.commons.featureflags;

public final class PlugwiseFlags {
    // Enables Plugwise feature
    public static final String ENABLED = "Plugwise.enabled";

    /**
     * Private so the holder class is never instantiated.
     */
    private PlugwiseFlags() {
        // no op
    }
}
