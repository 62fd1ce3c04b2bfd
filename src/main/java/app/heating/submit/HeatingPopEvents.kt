/*
 * Broadcasts screen-pop requests as Int values; as a PublishSubject, it delivers only emissions
 * made after subscribing.
 */
package app.heating.submit

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class HeatingPopEvents {
    val popScreenSubject: Subject<Int> = PublishSubject.create()

    fun emitPopScreen(popScreen: Int) {
        popScreenSubject.onNext(popScreen)
    }

    companion object { }
}
