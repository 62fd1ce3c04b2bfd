package de.meldalio.smarthomeb2c.freemium.availability

import de.meldalio.networking.beans.ProductConfig
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider

/**
 * Persists the freemium flag in preferences; defaults to false until a product config has been
 * applied.
 */
class FreemiumAvailability(private val preferencesProvider: PreferencesProvider) {

  fun isFreemiumEnabled(): Boolean {
    return preferencesProvider.getBoolean(PREF_FREEMIUM, false)
  }

  fun updateFromProductConfig(productConfig: ProductConfig) {
    // Elvis binds tighter than &&: a missing mirror-link value counts as allowed, and isFreemium()
    // is always consulted.
    val value = productConfig.isMirrorLinkAllowed() ?: true && productConfig.isFreemium()
    preferencesProvider.putBoolean(PREF_FREEMIUM, value)
  }

  private companion object {
    const val PREF_FREEMIUM = "pref_freemium"
  }
}
