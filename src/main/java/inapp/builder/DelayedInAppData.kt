/*
 * Pairs a response payload with the scheduled future of its delayed task.
 */
package inapp.builder

import model.ResponseInterceptor
import java.util.concurrent.ScheduledFuture

data class DelayedInAppData(
    val payload : ResponseInterceptor,
    val scheduledFuture: ScheduledFuture<*>
)
