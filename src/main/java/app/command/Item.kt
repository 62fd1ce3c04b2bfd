package app.command

/**
 * One gateway item (a thing or one of its channels) as ItemRetriever reads it; its members are the
 * features that the queries of this package look up by tag.
 */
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
    val status: ItemStatus?,
    val commandDescription: CommandDescription?,
    val members: List<Item>,
    val isEditable: Boolean,
) {
    var parent: Item? = null

    enum class ItemStatus {
        UNINITIALIZED, INITIALIZING, UNKNOWN, ONLINE, OFFLINE, REMOVING, REMOVED
    }

    /** The binding part of a thing uid, "nuki" for "nuki:smartlock:1". */
    val uidPrefix: String
        get() = uid.substringBefore(':')

    /** The item's own uid, which no other item of the gateway shares. */
    val uniqueId: String
        get() = uid

    /** A copy with the same values, for Java callers. */
    fun duplicate(): Item = copy()

    /** The first group the item belongs to (its room), or null when it is in none. */
    val firstGroup: String?
        get() = groupNames.firstOrNull()

    /** Whether the item's first "object:" tag names a smart lock. */
    val isSmartLock: Boolean
        get() = tags.firstOrNull { it.startsWith("object:") }?.substringAfter(":") == "smartlock"

    /** One copy of this item per category of its members, each holding only that category's members. */
    fun splitByCategory(): List<Item> =
        members.groupBy { it.category }.map { (category, group) -> copy(category = category, members = group) }

    fun containsItemId(itemId: String): Boolean {
        return this.uid == itemId || findMemberBy { it.uid == itemId } != null
    }

    fun hasAllFeatures(vararg features: FeatureQuery): Boolean = features.all { findMemberBy(it) != null }

    fun hasAnyFeature(vararg features: FeatureQuery): Boolean = features.any { findMemberBy(it) != null }

    fun filterAvailable(vararg features: FeatureQuery): List<FeatureQuery> = features.filter { findMemberBy(it) != null }

    /**
     * The state of the first member that the query matches, converted; with no matching member the
     * converter gets null.
     */
    fun <T> getValue(valueQuery: ValueQuery<T>): T = valueQuery.converter(findMemberBy(valueQuery)?.state)

    /** The uid of the member that takes this command as an automation action. */
    fun getActionUid(query: CommandQuery): String? = getCommandUid(query.withTag("purpose:action"))

    fun getCommandUid(query: CommandQuery): String? = findMemberBy(query)?.uid

    fun getFeatureUid(feature: FeatureQuery): String? = findMemberBy(feature)?.uid

    /** The label of the first named feature query that this item offers, or null when it offers none. */
    val primaryLabel: String?
        get() = if (type.equals("gpsTracker", ignoreCase = true)) getValue(DeviceKeys.zoneListKey).firstOrNull()?.let { "${it.id}, ENTER" }
        else FeatureQueries.queries.firstOrNull { it.label != null && findMemberBy(it) != null }?.label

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

    private fun findMemberBy(filter: ItemFilter): Item? = findMemberBy { filter.matches(it) }

    /** Direct members only, first match in list order. */
    private fun findMemberBy(predicate: (Item) -> Boolean): Item? = members.firstOrNull(predicate)
}
