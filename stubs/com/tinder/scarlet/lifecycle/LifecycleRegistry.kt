/* Part of the Scarlet 0.2 stand-in (see ../Scarlet.kt): a lifecycle fed by the states it is given. */
package com.tinder.scarlet.lifecycle

import com.tinder.scarlet.Lifecycle
import com.tinder.scarlet.LifecycleState
import io.reactivex.processors.BehaviorProcessor
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/** Publishes the last state it received (Stopped until the first); a completed upstream completes it. */
class LifecycleRegistry(initialState: LifecycleState = LifecycleState.Stopped) : Lifecycle, Subscriber<LifecycleState> {
    private val states = BehaviorProcessor.createDefault(initialState)

    override fun subscribe(subscriber: Subscriber<in LifecycleState>) =
        states.distinctUntilChanged().subscribe(subscriber)

    override fun onSubscribe(subscription: Subscription) = subscription.request(Long.MAX_VALUE)

    override fun onNext(state: LifecycleState) = states.onNext(state)

    override fun onError(error: Throwable) = states.onNext(LifecycleState.Completed)

    override fun onComplete() = states.onNext(LifecycleState.Completed)
}
