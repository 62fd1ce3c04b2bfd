/*
 * Keeps the latest Context and passes it to registered ContextListeners. notifyContextAvailable
 * stores the context and then calls every listener. addListener also replays the stored context at
 * once, so a listener added later still receives it.
 */
package app.context2

import android.content.Context
import java.util.concurrent.CopyOnWriteArraySet

class ContextHolder {

    @Volatile
    private var context: Context? = null

    /**
     * The copy-on-write set allows adds and removes while notify is iterating. Adding the same
     * listener twice keeps only one entry.
     */
    private val listeners = CopyOnWriteArraySet<ContextListener>()

    fun addListener(listener: ContextListener) {
        context?.also {
            listener.onContextAvailable(it)
        }
        listeners.add(listener)
    }

    /**
     * Listeners are not told when the context is cleared.
     */
    fun clearContext() {
        context = null
    }

    fun notifyContextAvailable(context: Context) {
        this.context = context
        listeners.forEach {
            it.onContextAvailable(context)
        }
    }

    fun getContext(): Context? {
        return context
    }

    fun removeListener(listener: ContextListener) {
        listeners.remove(listener)
    }
}
