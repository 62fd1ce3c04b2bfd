/*
 * Wraps the optional result text of a response, built directly or from a ResultTextDTO. Equality
 * and hash depend on text alone.
 */
package de.meldalio.mvk.core.source.local.model.conversation

import de.meldalio.mvk.core.source.remote.model.response.history.ResultTextDTO

data class ResultText(var text: String? = null) {

    /**
     * A null DTO gives a ResultText whose text is null, not a null object.
     */
    constructor(resultTextDTO: ResultTextDTO?) : this(resultTextDTO?.text)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResultText) return false

        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        return text?.hashCode() ?: 0
    }

    fun copy() = ResultText(text)
}
