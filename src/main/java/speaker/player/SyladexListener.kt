/*
 * Callback taking a changed Syladex and a flag telling whether it was added.
 */
package speaker.player

import de.meldalio.smarthome.android.data.remotecontrol.Syladex

interface SyladexListener {
    fun onSyladexChanged(syladex: Syladex, added: Boolean)
}
