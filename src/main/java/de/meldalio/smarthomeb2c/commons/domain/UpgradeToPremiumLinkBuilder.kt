/*
 * Builds the upgrade-to-premium link from two string resources.
 */
package de.meldalio.smarthomeb2c.commons.domain

import android.content.Context
import resources.ResourceIds

class UpgradeToPremiumLinkBuilder(
    private val context: Context
) {
    fun build(): String {
        // The inner resource is read first and passed into the outer one as its only format
        // argument.
        return context.getString(
            ResourceIds.upgradeToPremiumLink,
            context.getString(ResourceIds.upgradeToPremiumLinkArgument)
        )
    }
}
