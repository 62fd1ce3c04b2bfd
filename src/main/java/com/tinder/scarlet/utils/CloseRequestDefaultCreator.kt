/*
 * Ignores the channel and returns the same i_2.a_2.a_3 value on every call.
 */
package com.tinder.scarlet.utils

import ke.a_2
import ke.i_2

internal object CloseRequestDefaultCreator :
    (a_2) -> i_2.a_2.a_3 {

    override fun invoke(channel: a_2): i_2.a_2.a_3 =
        i_2.a_2.a_3
}
