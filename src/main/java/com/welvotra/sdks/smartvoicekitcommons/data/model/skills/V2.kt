package com.welvotra.sdks.smartvoicekitcommons.data.model.skills

import de.meldalio.mvk.core.source.remote.model.response.skills.V2DTO

/** The v2 block of a skill's content: the example phrases of the newer catalog format. */
data class V2(
    val examplePhrases: List<String>? = emptyList()
) {
    /**
     * A null dto gives a V2 with no phrases, never a null V2.
     */
    constructor(dto: V2DTO?) : this(dto?.examplePhrases.orEmpty())
}
