/*
 * Carries the parameters of a use-kit response as mutable properties, each with a default, so an
 * instance can be built with any subset of them set.
 */
package de.meldalio.mvk.core.source.remote.model.response.conversation

import java.util.HashMap

/**
 * urls defaults to an empty list, while notify and the other properties default to null.
 */
data class UseKitParametersDTO(
        var urls: List<String>? = listOf(),
        var url: String? = null,
        var number: String? = null,
        var contact: String? = null,
        var provider: String? = null,
        var location: UseKitParametersLocationDTO? = null,
        var favorite: String? = null,
        var content: String? = null,
        var notify: HashMap<String, String>? = null

)
