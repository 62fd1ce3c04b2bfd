/*
 * Mutable set of optional use-kit parameters filled from the remote DTO. Only location is
 * converted into a local type; every other field is taken over as is.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.remote.model.response.conversation.UseKitParametersDTO

data class UseKitParameters(

    var urls: List<String>? = emptyList(),

    var url: String? = null,

    var number: String? = null,

    var contact: String? = null,

    var provider: String? = null,

    var location: UseKitParametersLocation? = null,

    var favorite: String? = null,

    var content: String? = null,

    var notify: HashMap<String, String>? = null,


    ) {
    /**
     * urls defaults to an empty list, but this path passes the DTO value, so it can be null.
     * location is always built, even for a null DTO. notify keeps the DTO's map reference, so
     * changes through either object are shared.
     */
    constructor(useKitParametersDTO: UseKitParametersDTO?) : this(
        useKitParametersDTO?.urls,
        useKitParametersDTO?.url,
        useKitParametersDTO?.number,
        useKitParametersDTO?.contact,
        useKitParametersDTO?.provider,
        UseKitParametersLocation(useKitParametersDTO?.location),
        useKitParametersDTO?.favorite,
        useKitParametersDTO?.content,
        useKitParametersDTO?.notify,
    )
}
