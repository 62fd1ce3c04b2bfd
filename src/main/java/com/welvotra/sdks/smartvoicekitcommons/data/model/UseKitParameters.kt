/*
 * Holds a kit's use parameters as mutable fields, built either directly or from a history DTO,
 * whose nested location is converted through the location and coordinates models' own DTO
 * constructors.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.UseKitParametersDTO

data class UseKitParameters(
    var urls: List<String>? = listOf(),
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
     * A null DTO still yields a non-null location with null fields, and urls becomes null rather
     * than the empty-list default.
     */
    constructor(useKitParametersDTO: UseKitParametersDTO?) : this(
        urls = useKitParametersDTO?.urls,
        url = useKitParametersDTO?.url,
        number = useKitParametersDTO?.number,
        contact = useKitParametersDTO?.contact,
        provider = useKitParametersDTO?.provider,
        location = UseKitParametersLocation(useKitParametersDTO?.location),
        favorite = useKitParametersDTO?.favorite,
        content = useKitParametersDTO?.content,
        notify = useKitParametersDTO?.notify
    )
}
