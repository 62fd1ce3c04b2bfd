/*
 * Holds one detail row: an optional icon name, a label and a value.
 */
package app.viewmodel

data class DetailModel constructor(val icon: String?, val label: String, val value: String)
