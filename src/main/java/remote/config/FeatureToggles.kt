/*
 * Holds read-only on/off flags for the in-app, geofence, PelroTro, Rtt and cards features.
 */
package remote.config

internal class FeatureToggles(
    val isInAppEnabled: Boolean,
    val isGeofenceEnabled: Boolean,
    val isPelroTroEnabled: Boolean,
    val isRttEnabled: Boolean,
    val isCardsEnabled: Boolean
)
