/*
 * Wraps a DebuggerController and forwards every session, log-config and lifecycle call to it
 * unchanged. It adds no state or logic of its own, so all results and side effects are those of
 * the wrapped controller.
 */
package debugger.repository

import app.logging.model.DebuggerConfig
import debugger.DebuggerController

/**
 * The delegate for accessing the local repository
 * @property localRepository [DebuggerController] to be used.
 */
internal class LocalRepositoryDelegate(
    private val localRepository: DebuggerController,
) : DebuggerController {
    override fun getSessionId(): String? = localRepository.getSessionId()

    /**
     * The value is written only to the wrapped controller, so a later getSessionId returns
     * whatever that controller keeps.
     */
    override fun setSessionId(sessionId: String) = localRepository.setSessionId(sessionId)

    override fun setDebuggerLogConfig(debuggerLogConfig: DebuggerConfig) =
        localRepository.setDebuggerLogConfig(debuggerLogConfig)

    override fun getLogTag(): String = localRepository.getLogTag()

    override fun clearDebuggerState() = localRepository.clearDebuggerState()

    override fun getDebuggerLogConfig(): DebuggerConfig =
        localRepository.getDebuggerLogConfig()

    override fun initDebugger() = localRepository.initDebugger()

    override fun startDebugger() = localRepository.startDebugger()
}
