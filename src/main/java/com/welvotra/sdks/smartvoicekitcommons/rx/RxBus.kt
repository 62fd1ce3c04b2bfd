package com.welvotra.sdks.smartvoicekitcommons.rx

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** The voice kit's event bus: what is posted reaches every listener of its type. */
object RxBus {
    private val publisher = PublishSubject.create<Any>().toSerialized()

    fun publish(event: Any) = publisher.onNext(event)

    fun <T> listen(eventType: Class<T>): Observable<T> = publisher.ofType(eventType)
}

/** The same bus under the name the media service and screens post through. */
object EventBus {
    val bus: RxBus
        get() = RxBus

    fun post(event: Any) = RxBus.publish(event)

    fun <T> listen(eventType: Class<T>): Observable<T> = RxBus.listen(eventType)
}
