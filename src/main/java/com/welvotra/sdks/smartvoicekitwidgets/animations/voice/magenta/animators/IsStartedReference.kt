/*
 * Exposes the _isStarted flag of one VocaliseAnimatorSingle as a bound mutable property reference,
 * reading and writing the boolean directly on the receiver.
 */
package com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.animators

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class IsStartedReference(receiver: VocaliseAnimatorSingle):
        MutablePropertyReference0Impl(receiver,
            VocaliseAnimatorSingle::class.java, "_isStarted", "get_isStarted()Z" ,
                0){
    override fun get(): Any? {
        return (this.receiver as VocaliseAnimatorSingle)._isStarted
    }
    /**
     * A non-Boolean value fails the cast and throws.
     */
    override fun set(value: Any?) {
        (this.receiver as VocaliseAnimatorSingle)._isStarted = value as Boolean
    }
}
