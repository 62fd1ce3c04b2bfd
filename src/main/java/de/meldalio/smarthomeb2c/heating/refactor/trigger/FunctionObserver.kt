/*
 * Adapts a Kotlin function to a LiveData Observer and forwards each value to it. Equality and hash
 * code come from the wrapped function, so two wrappers around the same function compare equal and
 * hash alike.
 */
package de.meldalio.smarthomeb2c.heating.refactor.trigger

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(o: T) {
        function(o)
    }
    override fun getFunctionDelegate(): Function<*> {
        return function
    }
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
