/*
 * Ignores the channel and returns the same i_2.e_2.a_2 value on every call.
 */
package com.tinder.scarlet.utils

import ke.a_2
import ke.i_2

internal object OpenRequestDefaultCreator :
    (a_2) -> i_2.e_2.a_2 {

    override fun invoke(channel: a_2): i_2.e_2.a_2 =
        i_2.e_2.a_2
}
