/*
 * Exposes the _startTimestamp of one VocaliseAnimatorSingle as a bound mutable property reference,
 * so the long field can be read and written through the receiver.
 */
package com.welvotra.sdks.smartvoicekitwidgets.animations.voice.magenta.animators

import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class StartTimestampReference(receiver: VocaliseAnimatorSingle):
        MutablePropertyReference0Impl(receiver,
            VocaliseAnimatorSingle::class.java, "_startTimestamp", "get_startTimestamp()J" ,
                0){
    override fun get(): Any? {
        return (this.receiver as VocaliseAnimatorSingle)._startTimestamp
    }
    /**
     * Any Number is accepted and narrowed with toLong, so 3.9 is stored as 3.
     */
    override fun set(value: Any?) {
        (this.receiver as VocaliseAnimatorSingle)._startTimestamp = (value as Number).toLong()
    }
}
