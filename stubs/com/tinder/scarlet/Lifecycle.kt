/* Part of the Scarlet 0.2 stand-in (see Scarlet.kt): the lifecycle that opens and closes the socket. */
package com.tinder.scarlet

import io.reactivex.Flowable
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/** Publishes when a socket may be open (Started), must be closed (Stopped) or is done (Completed). */
interface Lifecycle : Publisher<LifecycleState> {

    /** Started while this and every other lifecycle are Started; Completed once any of them is. */
    fun combineWith(vararg others: Lifecycle): Lifecycle {
        val all = listOf(this) + others
        val combined = Flowable.combineLatest(all.map { Flowable.fromPublisher(it) }) { states ->
            when {
                states.any { it == LifecycleState.Completed } -> LifecycleState.Completed
                states.all { it == LifecycleState.Started } -> LifecycleState.Started
                else -> LifecycleState.Stopped
            }
        }.distinctUntilChanged().takeUntil { it == LifecycleState.Completed }
        return object : Lifecycle {
            override fun subscribe(subscriber: Subscriber<in LifecycleState>) = combined.subscribe(subscriber)
        }
    }
}

sealed class LifecycleState {
    object Started : LifecycleState()
    object Stopped : LifecycleState()
    object Completed : LifecycleState()
}
