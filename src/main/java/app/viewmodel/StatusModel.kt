/*
 * Holds an item's status icon, texts and progress; ScreenModelMapper sets progress to 0 when the
 * item has none.
 */
package app.viewmodel

data class StatusModel constructor(
    val icon: String,
    val status: String,
    val statusValue: String,
    val progress: Int
)
