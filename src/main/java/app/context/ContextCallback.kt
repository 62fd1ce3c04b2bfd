/*
 * Callback that receives a Context through onContextReady.
 */
package app.context

import android.content.Context

interface ContextCallback {
    fun onContextReady(context: Context)
}
