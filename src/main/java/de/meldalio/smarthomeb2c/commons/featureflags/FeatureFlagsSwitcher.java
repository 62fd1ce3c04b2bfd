/*
 * Contract for listing flag profiles, reading the active one and switching to another; PRODUCTION
 * is the named default.
 */
package de.meldalio.smarthomeb2c.commons.featureflags;

import java.util.List;

public interface FeatureFlagsSwitcher {
    String DEFAULT_PROFILE = "PRODUCTION";

    List<String> getProfileNames();
    String getCurrentProfile();

    void switchTo(String profile);
}
