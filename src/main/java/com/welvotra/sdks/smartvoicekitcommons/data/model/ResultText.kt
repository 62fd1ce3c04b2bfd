/*
 * Wraps an optional result string taken from a history DTO.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model

import com.welvotra.sdks.smartvoicekitcommons.data.dto.history.ResultTextDTO

data class ResultText(var text: String? = null) {
    constructor(resultTextDTO: ResultTextDTO?) : this(resultTextDTO?.text)

    /**
     * Returns a new instance, so writes to its text leave this one unchanged.
     */
    fun copy(): ResultText = ResultText(text)
}
