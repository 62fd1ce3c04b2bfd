/*
 * Lists the kinds of content a conversation row can show.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

enum class ConversationResponseRowType {
	TEXT,
	IMAGE,
	LOADING,
}
