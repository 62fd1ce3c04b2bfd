package de.meldalio.smarthomeb2c.commons.util

import resources.BuildInfo

/**
 * Represent the build version identifier.
 */
class VersionProvider {
    /**
     * Returns the version of the app build.
     */
    fun getVersion(): Int {
        // This value comes directly from BuildInfo.version.
        return BuildInfo.version
    }
}
