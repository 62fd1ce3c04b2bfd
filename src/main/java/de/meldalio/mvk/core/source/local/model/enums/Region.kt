package de.meldalio.mvk.core.source.local.model.enums

/**
 * The region the voice kit serves; the core starts with DEFAULT.
 */
enum class Region {
    DEFAULT,
}
