package com.tinder.scarlet.utils

import ke.a_2
import ke.i_2

/** Creates close requests for a channel by delegating to the given function. */
class SimpleProtocolCloseRequestFactory(
    createCallable: (channel: a_2) -> i_2.a_2
) : i_2.a_2.b_2 {

    /**
     * Holds the supplied function; every a() call delegates to it.
     */
    private val requestCreator = createCallable

    override fun a(channel: a_2): i_2.a_2 = requestCreator(channel)
}
