/*
 * Places a row within a group of rows. Each value has a lowercase name returned by toString and a
 * numeric code used for lookup.
 */
package de.meldalio.mvk.core.source.local.model.conversation

enum class ConversationResponseRowPosition(private val stringValue: String, private val intValue: Int) {
    SINGLE("single", 0),
    FIRST("first", 100),
    MIDDLE("middle", 200),
    LAST("last", 300);

    override fun toString(): String {
        return stringValue
    }

    companion object {
        private val _map = HashMap<Int, ConversationResponseRowPosition>()

        init {
            for (position in ConversationResponseRowPosition.values()) _map[position.intValue] = position
        }

        /**
         * Looks up a position by its numeric code in the map filled when the companion is
         * initialised. For example, 200 gives MIDDLE, while an unlisted code such as 150 gives
         * null.
         */
        fun valueOf(pageType: Int): ConversationResponseRowPosition? = _map[pageType]
    }
}
