/*
 * Holds one library's name, its license kind from a fixed set, and its URL. All three are set once
 * in the constructor and are only read back through getters.
 */
package de.meldalio.smarthomeb2c.commons.licenses;

class ThirdPartyLibrary {

    enum License {
        APL_2_0,
        BSD_2Clause,
        MIT,
        CC0,
        LGPL_2_1,
        MoEngage;
    }

    private final String name;
    private final License license;
    private final String url;

    ThirdPartyLibrary(String name, License license, String url) {
        this.name = name;
        this.license = license;
        this.url = url;
    }

    String getUrl() {
        return url;
    }

    String getName() {
        return name;
    }

    License getLicense() {
        return license;
    }
}
