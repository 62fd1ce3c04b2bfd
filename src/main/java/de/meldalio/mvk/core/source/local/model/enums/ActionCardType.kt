/*
 * Closed set of four action card kinds: a link, two generic variants and an image card.
 */
package de.meldalio.mvk.core.source.local.model.enums

enum class ActionCardType {
    LINK,
    GENERIC_DEFAULT,
    GENERIC_CARD,
    IMAGE_CARD
}
