/*
 * Holds lists of recognized entity values for station, contact name, contact and location, and can
 * be built from an EntitiesDTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.EntitiesDTO

data class Entities (
    var station: List<String>? = emptyList(),
    var contactName: List<String>? = null,
    var contact: List<String>? = null,
    var location: List<String>? = null
) {

    /**
     * A null DTO leaves all four fields null, including station, whose declared default is an
     * empty list.
     */
    constructor(entitiesDTO: EntitiesDTO?) : this(
        entitiesDTO?.station,
        entitiesDTO?.contactName,
        entitiesDTO?.contact,
        entitiesDTO?.location
    )

}
