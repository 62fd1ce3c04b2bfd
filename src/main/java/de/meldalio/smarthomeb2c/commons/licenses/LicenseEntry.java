package de.meldalio.smarthomeb2c.commons.licenses;

class LicenseEntry {
  private final String name;
  private final LicenseType type;
  private final String copyright;

  LicenseEntry(String name, LicenseType type, String copyright) {
    this.name = name;
    this.type = type;
    this.copyright = copyright;
  }

  String getCopyright() {
    return copyright;
  }

  String getName() {
    return name;
  }

  LicenseType getType() {
    return type;
  }

  /**
   * Constant names must match both the type column of libraries.tsv and the asset file names.
   */
  enum LicenseType {
    APL_2_0,
    BSD_2Clause,
    MIT,
    CC0,
    LGPL_2_1,
    MoEngage
 }
}
