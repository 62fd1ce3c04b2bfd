package events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Internal event bus pattern
 *
 * Entities write own type specific POJO events into this bus. Recipients
 * can connect to the sense of those events via [observe()]
 *
 */
object EventBus {
    /**
     * Internal publishing resource
     *
     * This is lifecycle independent relay
     *
     */
    private val publisher = PublishSubject.create<Any>()

    /**
     * Generic observe function connecting to events types of the same class
     *
     * @param eventType The POJO way of describing the type of event
     * @return A properly typed [Observable] to reference for observing
     */
    fun <T> observe(eventType: Class<T>): Observable<T> {
        // Only events that are instances of eventType pass, so subclasses of it are delivered too.
        return publisher.ofType(eventType)
    }

    /**
     * Post an event instance into the bus
     *
     * Nasty as it is typeless POJO binding you really should know what you're
     * posting else you'll probably go mad debugging ;-)
     */
    fun post(event: Any) {
        // Delivered to current subscribers only; events posted before a subscriber observes are
        // not replayed to it.
        publisher.onNext(event)
    }
}
