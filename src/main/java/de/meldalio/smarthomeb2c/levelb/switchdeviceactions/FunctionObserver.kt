/*
 * Adapts a plain function to a LiveData Observer. Equality and hash come from the wrapped
 * function, so two wrappers of one function match, for example when an observer is removed.
 */
package de.meldalio.smarthomeb2c.levelb.switchdeviceactions

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/** Wrap a function as an observer. */
internal class FunctionObserver(
	private val function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
	override fun equals(other: Any?): Boolean {
		if (other is Observer<*> && other is FunctionAdapter) {
			return getFunctionDelegate() == other.getFunctionDelegate()
		}
		return false
	}

	override fun getFunctionDelegate(): Function<*> = function

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}

	override fun onChanged(o: Any?) {
		function.invoke(o)
	}
}
