/*
 * Declares debugger operations: reading and saving the session id and log config, clearing that
 * state, and initializing then starting the debugger.
 */
package debugger

import app.logging.model.DebuggerConfig

internal interface DebuggerController {
    fun getSessionId(): String?

    fun setSessionId(sessionId: String)

    fun setDebuggerLogConfig(debuggerLogConfig: DebuggerConfig)

    fun getLogTag(): String

    fun clearDebuggerState()

    fun getDebuggerLogConfig(): DebuggerConfig

    fun initDebugger()

    fun startDebugger()
}
