/*
 * Pairs an optional intent name with optional entities, both defaulting to null.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

data class IntentDTO(
    val intent: String? = null,
    val entities: EntitiesDTO? = null,
)
