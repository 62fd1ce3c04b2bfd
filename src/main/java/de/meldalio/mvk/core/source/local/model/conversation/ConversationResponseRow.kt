/*
 * One displayable row of a response, holding a message, an optional extra, a content type and the
 * row's position within a group of rows.
 */
package de.meldalio.mvk.core.source.local.model.conversation

data class ConversationResponseRow(var message: String?,
                                   var extra: String? = null,
                                   var type: ConversationResponseRowType,
                                   var position: ConversationResponseRowPosition) {

    // position is not part of equality
    override fun equals(other: Any?)
            = other != null && other is ConversationResponseRow &&
            message == other.message && extra == other.extra && type == other.type

    /**
     * Combines message, extra and type, the same fields that equals compares, by multiplying by 31
     * at each step.
     */
    override fun hashCode(): Int {
        var result = message?.hashCode() ?: 0

        result = 31 * result + (extra?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()

        return result
    }

    /**
     * Unlike equals, the copy also keeps position.
     */
    fun copy(): ConversationResponseRow {
        return ConversationResponseRow(message, extra, type, position)
    }
}
