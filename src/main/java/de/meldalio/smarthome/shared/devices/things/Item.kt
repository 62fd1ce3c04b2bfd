/*
 * Models a smart-home item whose direct members are feature items, and answers questions about
 * those features by searching only the direct `members` list for the first match. `getChildItems`
 * splits members by their object tag into copies of this item and wires `parent` links between
 * them. Feature, value and command lookups all go through `findMemberBy`.
 */
package de.meldalio.smarthome.shared.devices.things

import de.meldalio.smarthome.shared.devices.core.normalizeState

data class Item(
    val uid: String,
    val setupAndConfigUid: String?,
    val type: String,
    val label: String,
    val category: String?,
    val tags: List<String>,
    val groupNames: List<String>,
    var state: String,
    val transformedState: String?,
    val stateDescription: StateDescription?,
    val status: Status?,
    val commandDescription: CommandDescription?,
    val members: List<Item>,
    val isEditable: Boolean,
) {
    /**
     * Declared outside the constructor, so `copy()`, `equals` and `hashCode` ignore it. It stays
     * null until `getChildItems` sets it.
     */
    var parent: Item? = null

    enum class Status {
        UNINITIALIZED, INITIALIZING, UNKNOWN, ONLINE, OFFLINE, REMOVING, REMOVED
    }

    /**
     * Splits the members into one child item per object tag and links parents accordingly.
     */
    fun getChildItems(): List<Item> {
        // Members without an object tag are dropped. For example, uid "light1" with members tagged
        // object:lamp, object:lamp and object:switch yields "light1_lamp" with two members and
        // "light1_switch" with one. Every "object:" tag is rewritten to the child's tag.
        return members.map { it.objectTag }.distinct().filterNotNull().map { objectTag ->
            copy(
                uid = "${uid}_${objectTag}",
                tags = tags.map { tag ->
                    if (tag.startsWith("object:")) {
                        "object:" + objectTag
                    } else tag
                },
                members = members.filter { it.objectTag == objectTag }
            )
        }.also {
            // `copy` and `filter` reuse the same member instances, so this also changes `parent`
            // on this item's own members. Each child has at least one member, so `child.parent` is
            // always set.
            it.forEach { child ->
                child.members.forEach { member ->
                    member.parent = child
                    child.parent = this
                }
            }
        }
    }

    /**
     * For a child uid "light1_lamp", this gives "light1": the text before the first underscore.
     */
    val baseUid: String
        get() = uid.substringBefore('_')

    fun belongsToId(itemId: String): Boolean {
        return this.uid == itemId || findMemberBy { it.uid == itemId } != null
    }

    /**
     * With no features passed, this returns true, while `hasAnyFeature` returns false.
     */
    fun hasAllFeatures(vararg features: Feature): Boolean{
        return features.all {
            val availableFeature: Item? = findMemberBy(it)
            availableFeature != null
        }
    }

    fun hasAnyFeature(vararg features: Feature): Boolean{
        return features.any {
            val availableFeature: Item? = findMemberBy(it)
            availableFeature != null
        }
    }

    fun duplicate() = copy()

    /**
     * Returns the value of [this] item feature resolved by the given [valueQuery].
     */
    fun <T>getValue(valueQuery: ValueQuery<T>): T {
        val valueResolver = valueQuery.resolver()
        // When no member matches, the resolver still runs, on `normalizeState(null)`, so it must
        // handle that case.
        val feature = findMemberBy(valueQuery) ?: return valueResolver.invoke(normalizeState(null))

        return valueResolver.invoke(normalizeState(feature.state))
    }

    fun getActionValue(command: Command): String? {
        // Returns the matching member's uid, not its state.
        return getCommandValue(command.withTag("purpose:action"))
    }

    fun getCommandValue(command: Command): String? {
        return findMemberBy(command)?.uid
    }

    /**
     * Returns null for a GPS tracker with no geofence data. Otherwise it returns an empty string
     * if no feature from `FeatureQueries` is present. It throws if the first label is null.
     */
    val triggerLabel: String? get() = if (objectTag.equals("gpsTracker", ignoreCase = true)) {
        val geofenceData = this.getValue(ValueQueries.geofenceDataQuery)
        if (geofenceData.isEmpty()) {
            null
        } else {
            "${geofenceData[0].name()}, ENTER"
        }
    } else {
        val supportedFeature = getAvailableFeatures(*FeatureQueries.queries)
            .map { it.label() }
        if (supportedFeature.isEmpty()) ""
        else supportedFeature[0]!!
    }

    fun getFeatureValue(feature: Feature): String? {
        val member = findMemberBy(feature)

        return member?.uid
    }

    val groupName: String? get() = groupNames.firstOrNull()
    /**
     * Takes the text after the first colon of the first "object:" tag.
     */
    val objectTag: String? get() =
        tags.asSequence()
            .filter { it.startsWith("object:") }
            .map { it.substringAfter(":") }
            .find { true }

    /**
     * Exact, case-sensitive comparison, unlike the gpsTracker check.
     */
    val isSmartlock: Boolean get() = objectTag in listOf("smartlock")

    data class StateDescription(
        val minimum: Double?,
        val maximum: Double?,
        val step: Double?,
        val pattern: String?,
        val isReadOnly: Boolean,
        val options: List<StateDescriptionOption>,
    )

    data class StateDescriptionOption(val value: String, val label: String)

    data class CommandDescription(
        val options: List<CommandDescriptionOption>,
    )

    data class CommandDescriptionOption(
        val command: String,
        val label: String,
    )

    private fun findMemberBy(query: ItemQuery): Item? {
        return findMemberBy { query.matches(it) }
    }

    private fun findMemberBy(predicate: (Item) -> Boolean): Item? {
        return members.firstNotNullOfOrNull {
            it.takeIf(predicate)
        }
    }

    fun getTriggerFor(id: String, vararg availableTriggers: Feature): Feature? {
        // Triggers are tested in argument order, and the first match wins.
        val triggerItem = findMemberBy { item -> item.uid == id } ?: return null
        for (trigger in availableTriggers) {
            if (trigger.matches(triggerItem)) {
                return trigger
            }
        }
        return null
    }

    fun getAvailableFeatures(vararg availableTriggers: Feature): List<Feature> {
        return availableTriggers.filter {
            this.hasAllFeatures(it)
        }
    }
}
