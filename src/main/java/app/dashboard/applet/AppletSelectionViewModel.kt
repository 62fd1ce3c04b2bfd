/*
 * Holds the title, subtitle, icon resource and applet type shown by one selection card.
 */
package app.dashboard.applet

import de.meldalio.smarthomeb2c.dashboard.applets.AppletType

data class AppletSelectionViewModel(val title: String,
                                    val subtitle: String,
                                    val icon: Int,
                                    val type: AppletType)
