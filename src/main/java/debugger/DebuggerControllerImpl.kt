/*
 * Implements the debugger controller by handing the stored context and SDK instance to
 * DebuggerHelper for saved session and log state, and to SdkInitializer for setup and startup.
 */
package debugger

import app.logging.model.DebuggerConfig
import model.SdkComponent
import app.logging.SdkInitializer
import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import helper.DebuggerHelper

internal class DebuggerControllerImpl(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : DebuggerController {
    /**
     * The result may be null, as the interface allows, and the value comes from DebuggerHelper for
     * this SDK instance.
     */
    override fun getSessionId(): String? {
        return DebuggerHelper.getSessionId(context, sdkInstance)
    }

    override fun setSessionId(sessionId: String) {
        DebuggerHelper.saveSessionId(context, sdkInstance, sessionId)
    }

    override fun setDebuggerLogConfig(debuggerLogConfig: DebuggerConfig) {
        DebuggerHelper.saveDebuggerLogConfig(context, sdkInstance, debuggerLogConfig)
    }

    override fun getLogTag(): String {
        return DebuggerHelper.getLogTag(context, sdkInstance)
    }

    /**
     * Clearing uses the same context and instance pair as the getters and setters.
     */
    override fun clearDebuggerState() {
        DebuggerHelper.clearDebuggerState(context, sdkInstance)
    }

    override fun getDebuggerLogConfig(): DebuggerConfig {
        return DebuggerHelper.getDebuggerLogConfig(context, sdkInstance)
    }

    /**
     * Initializes only the SDK_DEBUGGER component, while startDebugger makes the separate start
     * call.
     */
    override fun initDebugger() {
        SdkInitializer.initialize(context, sdkInstance, SdkComponent.SDK_DEBUGGER)
    }

    override fun startDebugger() {
        SdkInitializer.start(context, sdkInstance)
    }
}
