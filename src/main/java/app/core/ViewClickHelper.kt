package app.core

import android.view.View
import app.conversation.setOnDebouncedClickListener

/**
 * Click listener that ignores the taps following an accepted one within the debounce window, so a
 * double tap does not open a screen twice.
 */
fun View.setDebouncedClickListener(action: () -> Unit) {
    setOnDebouncedClickListener { action() }
}

object ViewClickHelper {

    fun setDebouncedClickListener(view: View, action: () -> Unit) {
        view.setDebouncedClickListener(action)
    }

    fun setClickListener(view: View, action: () -> Unit) {
        view.setOnClickListener { action() }
    }
}
