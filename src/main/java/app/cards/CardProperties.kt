/*
 * Fills an AttributeBuilder with a card's category under moe_card_category, then with every entry
 * of its metadata map. Empty metadata adds only the category.
 */
package app.cards

import app.cards.model.Card
import app.core2.AttributeBuilder

fun addCardProperties(card: Card, properties: AttributeBuilder) {
    addMetadataProperties(card.metaData.metadata, card.category, properties)

}

fun addMetadataProperties(
    metadata: Map<String, Any>,
    category: String,
    properties: AttributeBuilder
) {
    properties.addAttribute2("moe_card_category", category)

    metadata.entries.forEach {
        properties.addAttribute2(it.key, it.value)
    }
}
