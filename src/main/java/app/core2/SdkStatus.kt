/*
 * Both functions read FeatureFlags2.isLogsEnabled and give opposite answers for the same flag
 * value.
 */
package app.core2

import app.moengage.sdk.FeatureFlags2

internal fun isSdkDisabled() = !FeatureFlags2.isLogsEnabled

internal fun isSdkEnabled() = FeatureFlags2.isLogsEnabled
