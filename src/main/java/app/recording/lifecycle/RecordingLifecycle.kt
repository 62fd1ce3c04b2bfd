/*
 * Exposes a Scarlet Lifecycle whose state follows the recording status from the store, with ON
 * mapped to Started and OFF mapped to Stopped. Every Lifecycle method is delegated to the
 * registry, which also subscribes to the mapped status stream.
 */
package app.recording.lifecycle

import io.reactivex.BackpressureStrategy
import io.reactivex.schedulers.Schedulers
import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.LifecycleState
import com.tinder.scarlet.lifecycle.LifecycleRegistry
import app.stream.WebSocketStatus
import app.stream.WebSocketStatusStore

class RecordingLifecycle(
    audioRecordingStatusRepository: WebSocketStatusStore,
    private val lifecycleRegistry: LifecycleRegistry,
) : Lifecycle by lifecycleRegistry {

    init {
        // Feed the recording on/off status into the registry as lifecycle states.
        audioRecordingStatusRepository.getStatus()
            .map { status ->
                when (status) {
                    WebSocketStatus.ON -> LifecycleState.Started
                    WebSocketStatus.OFF -> LifecycleState.Stopped
                }
            }
            .subscribeOn(Schedulers.io())
            .toFlowable(BackpressureStrategy.LATEST)
            .subscribe(lifecycleRegistry)
    }
}
