/*
 * Holds an intent name with its entities, built from an IntentDTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.IntentDTO

data class Intent (

    val intent: String? = null,
    val entities: Entities? = null

) {

    /**
     * Even with a null DTO, entities is a non-null Entities whose lists are all null.
     */
    constructor(intentDTO: IntentDTO?) : this(
        intentDTO?.intent,
        Entities(intentDTO?.entities)
    )

}
