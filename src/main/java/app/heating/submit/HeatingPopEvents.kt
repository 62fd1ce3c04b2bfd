package app.heating.submit

import Oi.a_2
import Oi.f_2

/**
 * Emits pop-screen requests to subscribers of the subject.
 */
class HeatingPopEvents {
    val popScreenSubject: f_2<Int> = a_2.create()

    fun emitPopScreen(popScreen: Int) {
        popScreenSubject.onNext(popScreen)
    }

    companion object { }
}
