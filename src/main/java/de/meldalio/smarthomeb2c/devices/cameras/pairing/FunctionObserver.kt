/*
 * Wraps a Kotlin lambda as a LiveData Observer that passes each value to it, with equality and
 * hash taken from the wrapped function.
 */
package de.meldalio.smarthomeb2c.devices.cameras.pairing

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    override fun onChanged(param: T) { function.invoke(param) }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers of the same lambda compare equal and hash alike.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
