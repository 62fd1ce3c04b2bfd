/*
 * Names a new profile from a localized format string, choosing the lowest number from 1 to n,
 * where n is the profile count, whose name is unused.
 */
package app.heating.profile2

import android.content.Context
import app.heating.data.HeatingRepository
import app.resources.ResourceIds
import java.util.Locale

class NewProfileNameGenerator(
    private val context: Context,
    private val cache: HeatingRepository
) {

    private fun formatProfileName(number: Int): String = String.format(
        Locale.getDefault(),
        context.getString(ResourceIds.heatingAdditionalProfileName),
        number
    )

    fun nextProfileName(): String {
        val profiles = cache.profilesOrdered
        val number = profiles.size + 1

        // Example: with names for 1 and 3, n is 2, so 2 is returned. With no profiles the loop is
        // empty and 1 is returned. When 1 to n are all taken, n + 1 is returned.
        for (i in 1..profiles.size) {
            val nextName = formatProfileName(i)
            if (profiles.isEmpty() || (profiles.none { nextName == it.name })) {
                return nextName
            }
        }
        return formatProfileName(number)
    }
}
