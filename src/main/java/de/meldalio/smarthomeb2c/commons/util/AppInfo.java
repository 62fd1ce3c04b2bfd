/*
 * Exposes app details taken from feature flags: a version text, a form id and whether print
 * intents are enabled.
 */
package de.meldalio.smarthomeb2c.commons.util;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

public class AppInfo {

  private final FeatureFlags featureFlags;

  AppInfo(FeatureFlags featureFlags) {
    this.featureFlags = featureFlags;
  }

  /** Returns app version string. */
  public String getVersionName() {
    // With the QA flag on, the version text spans two lines; otherwise it is one short label.
    return featureFlags.is("QA.full_version")
        ? String.format("%s\n%s", "PI-24.2.0-RC4-34-g6771465d (6.7.8)", "maintenance")
        : "6.7.8_6771465d";
  }

  /** Returns the Lorrovia form id. */
  public String getLorroviaFormId() {
    return featureFlags.getString("Lorrovia.form_id");
  }

  public boolean isPrintIntentEnabled() {
    return featureFlags.is("TPNS.print_intent");
  }
}
