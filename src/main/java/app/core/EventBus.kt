package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * App-wide event stream: what is posted reaches every subscriber listening for its type at that
 * moment; nothing is kept for later subscribers.
 */
object EventBus {
    private val events = PublishSubject.create<Any>().toSerialized()

    /** The bus itself, under the name some Java callers use instead of INSTANCE. */
    @JvmField
    val instance: EventBus = this

    fun post(event: Any) {
        events.onNext(event)
    }

    fun <T : Any> listen(type: Class<T>): Observable<T> = events.ofType(type)
}
