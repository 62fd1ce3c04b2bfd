/*
 * Models one conversation response row: optional message and extra text, its content type, and its
 * place within a run of rows.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

data class ConversationResponseRow(
	var message: String?,
	var extra: String? = null,
	var type: ConversationResponseRowType,
	var position: ConversationResponseRowPosition
) {

	fun copy(): ConversationResponseRow {
		return ConversationResponseRow(message, extra, type, position)
	}

	// Rows are compared by content and type only; the position is ignored
	override fun equals(other: Any?): Boolean {
		if (other is ConversationResponseRow) {
			if (message == other.message && extra == other.extra && type == other.type) {
				return true
			}
		}
		return false
	}

	/**
	 * The hash leaves out position to stay consistent with equals, so rows that differ only in
	 * position hash alike.
	 */
	override fun hashCode(): Int {
		var result = message?.hashCode() ?: 0
		result = 31 * result + (extra?.hashCode() ?: 0)
		result = 31 * result + type.hashCode()
		return result
	}
}
