/*
 * Keeps a countdown's state and pushes a tick to subscribers on each change; start only works from
 * the idle state (-1, inactive), which reset restores.
 */
package app.alarm.countdown

import io.reactivex.subjects.BehaviorSubject
import de.meldalio.smarthomeb2c.commons.util.RxUtils


class CountdownTimer {
    var remainingSeconds: Int = -1
    private val ticksSubject = BehaviorSubject.create<RxUtils.Irrelevant>()

    val ticks: BehaviorSubject<RxUtils.Irrelevant>
        get() = ticksSubject

    /**
     * This is false once the count reaches 0, even while the timer is still active.
     */
    val isRunning: Boolean
        get() = remainingSeconds > 0 && isActive

    var isActive = false

    fun reset() {
        remainingSeconds = -1
        isActive = false
        tick()
    }

    fun start(seconds: Int) {
        if (!isIdle()) return

        isActive = true
        remainingSeconds = seconds
        tick()
    }

    fun tick() {
        ticksSubject.onNext(RxUtils.Irrelevant.INSTANCE)
    }

    private fun isIdle(): Boolean {
        return remainingSeconds == -1 && !isActive
    }
}
