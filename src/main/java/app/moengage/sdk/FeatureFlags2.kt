/*
 * Holds four global boolean switches; two are fixed and two can be changed.
 */
package app.moengage.sdk

object FeatureFlags2 {
    val isTrackingEnabled: Boolean = true
    var isLogsEnabled: Boolean = false
    var isPushEnabled: Boolean = false
    val isInAppEnabled: Boolean = false
}
