/*
 * Holds a display label, the command it runs and an optional confirmation message.
 */
package app.viewmodel

import app.command.Command

data class CommandModel constructor(
    val label: String,
    val command: Command,
    val confirmMessage: String = ""
)
