/*
 * Holds an item's overview icon, title, subtitle and whether its name text is shown.
 */
package app.viewmodel

data class OverviewModel constructor(
    val icon: String,
    val title: String,
    val subtitle: String,
    val shouldShowNameText: Boolean
)
