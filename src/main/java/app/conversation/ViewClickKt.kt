/*
 * Wraps a view's click listener so each click goes through the shared ClickDebouncer before the
 * callback runs.
 */
package app.conversation

import android.view.View

fun <T : View> T.setOnDebouncedClickListener(click: (v: T) -> Unit) {
    setOnClickListener { v -> invokeIfAllowed(click, v as T) }
}

private fun <T : View> invokeIfAllowed(click: (v: T) -> Unit, v: T) {
    if (ClickDebouncer.tryAcquire(v)) {
        click(v)
    }
}
