/*
 * Enumerates where a row sits in a sequence, each entry with a display string and a numeric code;
 * the companion builds a code-to-entry map once so codes can be turned back into entries.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

enum class ConversationResponseRowPosition constructor(private val stringValue: String, private val intValue: Int) {
	SINGLE("single", 0), FIRST("first", 100), MIDDLE("middle", 200), LAST("last", 300);

	override fun toString(): String {
		return stringValue
	}

	companion object {

		private val _map = HashMap<Int, ConversationResponseRowPosition>()

		init {
			for (position in ConversationResponseRowPosition.values()) {
				_map[position.intValue] = position
			}
		}

		/**
		 * Returns null for any code other than 0, 100, 200 or 300.
		 */
		fun valueOf(pageType: Int): ConversationResponseRowPosition? {
			return _map[pageType]
		}
	}
}
