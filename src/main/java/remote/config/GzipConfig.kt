/*
 * Holds one read-only flag saying whether gzip is enabled.
 */
package remote.config

class GzipConfig(val isGzipEnabled: Boolean)
