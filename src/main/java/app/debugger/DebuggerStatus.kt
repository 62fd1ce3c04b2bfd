/*
 * States of the debugger, held in DebuggerInfo.debuggerStatus.
 */
package app.debugger

enum class DebuggerStatus {
    LOADING, ENABLED, DISABLED, ERROR
}
