/*
 * Adapts a function that takes an end-action callback into an EndActionRunner, passing each action
 * straight through.
 */
package soundlevel

import app.recording.lifecycle.EndActionRunner

/**
 * Wraps (() -> Unit) -> Unit callback to EndActionRunner.
 */
class ConnectionOpenCallbackAdapter(
    private val onConnectionOpenCallback: (() -> Unit) -> Unit
) : EndActionRunner {
    override fun runWithEndAction(withEndAction: () -> Unit) {
        onConnectionOpenCallback(withEndAction)
    }
}
