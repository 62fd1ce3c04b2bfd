/*
 * Produces numbered default names for automations and checks names for reuse, rereading the
 * registry's automation list on every call so the answer reflects its current contents.
 */
package app.automation.items

import android.content.Context
import app.automations.AutomationRegistry
import app.resources.ResourceIds
import java.util.Locale

class AutomationNameGenerator(
    private var automationsCache: AutomationRegistry,
    private var context: Context
) {
    private fun formatDefaultName(index: Int): String =
        String.format(Locale.getDefault(), context.getString(ResourceIds.defaultAutomationNameFormat), index)

    // Picks the first numbered default name that no existing automation uses.
    fun nextFreeName(): String {
        val currentAutomations = automationsCache.automations

        val currentCount = currentAutomations.size

        // With n automations at most n of the names 1..n can be taken, so this range is enough; if
        // all are taken, n+1 is free. With two automations using names 1 and 2 it returns name 3;
        // with none the range is empty and name 1 comes back.
        for (index in 1..currentCount) {
            val proposedName = formatDefaultName(index)

            val nameIsTaken =
                currentAutomations.any { it.description == proposedName }

            if (!nameIsTaken) return proposedName
        }
        return formatDefaultName(currentCount + 1)
    }

    // True when no automation other than the one with [id] already uses [name].
    fun isNameUnique(name: String, id: String): Boolean {
        val automations = automationsCache.automations
        if (automations.isEmpty()) {
            return true
        }

        for (automation in automations) {
            // The automation whose name equals id is skipped, so an automation keeping its own
            // name still counts as unique.
            if (name == automation.description && automation.name != id) {
                return false
            }
        }

        return true
    }
}
