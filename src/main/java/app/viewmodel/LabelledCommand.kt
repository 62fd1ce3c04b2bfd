/*
 * Pairs a command with its display text; as a plain class it compares by identity, not by value.
 */
package app.viewmodel

import app.command.Command

class LabelledCommand(
    val text: String,
    val value: Command
)
