/*
 * Exposes the _isInTransitionState flag of one VocaliseAnimatorSingle as a bound mutable property
 * reference. get and set read and write that boolean directly on the receiver.
 */
package com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.animators

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class IsInTransitionStateReference(receiver: VocaliseAnimatorSingle):
        MutablePropertyReference0Impl(receiver,
            VocaliseAnimatorSingle::class.java, "_isInTransitionState", "get_isInTransitionState()Z" ,
                0){
    override fun get(): Any? {
        return (this.receiver as VocaliseAnimatorSingle)._isInTransitionState
    }
    /**
     * The value is cast to Boolean, so a non-Boolean value throws ClassCastException.
     */
    override fun set(value: Any?) {
        (this.receiver as VocaliseAnimatorSingle)._isInTransitionState = value as Boolean
    }
}
