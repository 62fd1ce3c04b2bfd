/*
 * Reports counts taken from a list of automation rules as integer user attributes, sending each
 * value to both MoEngage and the user property recorder through sendCount. reportRules is the
 * public entry: it always sends the total rule count, then the ELSE-kind count and the count of
 * rules whose entry rule has an enabled home state.
 */
package analytics

import app.analytics2.UserPropertyRecorder
import app.automation8.AutomationRule2
import de.meldalio.smarthomeb2c.commons.util.MoEngageTracker

class RuleCountReporter(
    private val moEngageTracker: MoEngageTracker,
    private val countlyPropertyTracker: UserPropertyRecorder
) {
    private fun sendCount(property: String, value: Int) {
        moEngageTracker.setIntAttribute(property, value)
        countlyPropertyTracker.recordUserProperty(property, value)
    }

    private fun reportAfterwardsRules(rules: List<AutomationRule2>) {
        // count rules of the ELSE (afterwards) kind
        val rulesWithAfterwardsCount = rules.count { it.kind == AutomationRule2.RuleType.ELSE }
        // A zero count sends nothing, whereas rulesCount is sent even for an empty list.
        if (rulesWithAfterwardsCount > 0) {
            sendCount("rulesWithAfterwardsCount", rulesWithAfterwardsCount)
        }
    }

    private fun reportPresenceSetupRules(rules: List<AutomationRule2>) {
        val rulesWithPresenceSetupCount =
            rules.count { it.entryRule.homeState?.isEnabled == true }
        if (rulesWithPresenceSetupCount > 0) {
            sendCount("rulesWithPresenceSetupCount", rulesWithPresenceSetupCount)
        }
    }

    private fun reportRulesCount(rules: List<AutomationRule2>) {
        sendCount("rulesCount", rules.size)
    }

    fun reportRules(rules: List<AutomationRule2>) {
        reportRulesCount(rules)
        reportAfterwardsRules(rules)
        reportPresenceSetupRules(rules)
    }
}
