/*
 * Callback interface through which an implementer receives a title string.
 */
package app.listeners

interface TitleListener {
    fun onTitle(title: String)
}
