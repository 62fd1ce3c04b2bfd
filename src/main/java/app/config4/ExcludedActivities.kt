/*
 * Declares a module-internal, read-only set of fully qualified activity class names.
 */
package app.config4

/**
 * Entries are plain strings, so a lookup matches only an exact name.
 */
internal val activityClassNames = setOf(
    "com.moengage.pushbase.activities.PushTracker",
    "com.moengage.pushbase.activities.SnoozeTracker",
    "com.moengage.integrationverifier.internal.IntegrationVerificationActivity",
    "com.moengage.pushbase.internal.activity.PermissionActivity",
    "com.moengage.inapp.internal.activity.MoEInAppActivity",
    "com.moengage.sdk.debugger.MoEDebuggerActivity"
)
