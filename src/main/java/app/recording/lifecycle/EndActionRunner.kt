/*
 * Declares a single operation that receives a no-argument callback as its end action.
 */
package app.recording.lifecycle

interface EndActionRunner {
    fun runWithEndAction(withEndAction: () -> Unit)
}
