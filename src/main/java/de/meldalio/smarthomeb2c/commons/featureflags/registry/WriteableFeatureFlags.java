package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

/**
 * Flag set that can also be written. The type is chosen by which put overload is called.
 */
public interface WriteableFeatureFlags extends FeatureFlags {


    /**
     * Put a boolean feature flag.
     *
     * @param flag   name of the feature flag
     * @param inputValue value of the feature flag
     */
    void put(String flag, boolean inputValue);

    /**
     * Put a string feature flag.
     *
     * @param name  name of the feature flag
     * @param value value of the string feature
     */
    void put(String name, String value);

    /**
     * Put a double feature flag.
     *
     * @param name  name of the feature flag
     * @param value value of the double feature
     */
    void put(String name, double value);


}
