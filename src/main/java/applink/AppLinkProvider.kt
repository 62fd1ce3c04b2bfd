/*
 * Resolves an item's uidPrefix to a cross-platform link describing the app to open, with empty iOS
 * entries throughout. One prefix is special-cased to add a deep link built from its parent's uid;
 * every other prefix is a plain map lookup.
 */
package applink

import app.automation10.MultiPlatformLink
import app.command.Item

open class AppLinkProvider {
    /**
     * Keys are compared exactly against uidPrefix, so matching is case-sensitive.
     */
    private val appLinks = mapOf(
        "miele" to MultiPlatformLink(
            text = "applink_miele",
            ios = "",
            android = "de.miele.infocontrol"
        ),
        "homeconnect" to MultiPlatformLink(
            text = "applink_homeconnect",
            ios = "",
            android = "com.bshg.homeconnect.android.release"
        ),
        "nuki" to MultiPlatformLink(
            text = "applink_nuki",
            ios = "",
            android = "io.nuki"
        ),
        "tcl" to MultiPlatformLink(
            text = "applink_tcl",
            ios = "",
            android = "com.alcatel.movetrack"
        )
    )

    // Part of the uid after its last "_"
    private fun Item.uidSuffix(): String = uid.substringAfterLast("_")

    /**
     * Returns null for a null item and for any prefix that is not a map key.
     */
    fun resolve(item: Item?): MultiPlatformLink? {
        if (item == null) return null
        
        // Special handling for Nuki devices
        if (item.uidPrefix == "nuki") {
            // A parent uid "a_b_123" yields "123"; a uid with no "_" is used whole. A missing
            // parent leaves the deep link empty.
            val parentUid = item.parent?.uidSuffix()
            val deepLink = parentUid?.let { "nuki://id/$it" } ?: ""
            return MultiPlatformLink(
                text = "applink_nuki",
                ios = "",
                android = "io.nuki",
                uriString = deepLink
            )
        }
        
        // Use uidPrefix to lookup the appLinks map
        return appLinks[item.uidPrefix]
    }

    /**
     * The special-cased prefix is also a map key, so it reports as supported here too.
     */
    fun isSupported(item: Item): Boolean {
        // Use uidPrefix to lookup the appLinks map
        return appLinks.containsKey(item.uidPrefix)
    }
}
