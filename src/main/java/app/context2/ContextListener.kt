package app.context2

import android.content.Context

/**
 * Implemented by objects that need a Context once one is passed to ContextHolder.
 */
interface ContextListener {
    /**
     * Called when [Context] becomes available.
     */
    fun onContextAvailable(context: Context)
}
