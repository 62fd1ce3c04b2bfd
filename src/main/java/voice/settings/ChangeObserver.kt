package voice.settings

import androidx.lifecycle.Observer

// Forwards every change of the observed value to the given function.
internal class ChangeObserver(private val function: (Boolean) -> Unit) : Observer<Boolean> {
    /**
     * LiveData calls this on the main thread, so the function runs there.
     */
    override fun onChanged(value: Boolean) {
        function.invoke(value)
    }
}
