/*
 * Holds mutable session state: a finished flag, an id and a ttl.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.SessionDTO

data class Session(var finished: Boolean? = false, var id: String? = null, var ttl: Int? = 0) {
    /**
     * A null DTO makes every field null, not the defaults false and 0.
     */
    constructor(sessionDTO: SessionDTO?) : this(sessionDTO?.finished, sessionDTO?.id, sessionDTO?.ttl)
}
