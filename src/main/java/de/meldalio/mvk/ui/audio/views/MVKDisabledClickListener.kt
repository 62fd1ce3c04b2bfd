/*
 * Called with no arguments on a mic click while the state is DISABLED.
 */
package de.meldalio.mvk.ui.audio.views

interface MVKDisabledClickListener {
    fun onClick()
}
