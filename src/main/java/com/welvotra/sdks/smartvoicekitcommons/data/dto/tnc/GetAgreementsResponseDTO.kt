package com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc

import com.google.gson.annotations.SerializedName

data class GetAgreementsResponseDTO(
    val locale: String? = null,
    @SerializedName("agreementsWithTncTextDtos")
    val agreements: List<GetAgreementsListItemDTO>? = null
) {
    /**
     * Returns agreement value.
     *
     * @param tncId
     * if userAgreement is not set by the end user, returns default value,
     * otherwise returns userAgreement value.
     *
     * @return false if not set
     */
    fun getAgreement(tncId: String?): Boolean? {
        // Only the first agreement whose tncId matches is used; the return inside forEach exits
        // the whole function.
        this.agreements?.let { agreements ->
            agreements.filter {
                // A null tncId argument matches entries whose tncId is also null.
                it.tncId.equals(tncId)
            }.forEach {
                return if (it.userAgreement != null) {
                    it.userAgreement
                } else {
                    // Falls back to defaultAgreement, which can itself be null, so the result is
                    // null when neither flag is set.
                    it.defaultAgreement
                }
            }
        }
        // Null agreements or no match gives false, not null.
        return false
    }

    /**
     * Returns agreement value.
     *
     * @param tncId
     * Returns userAgreement value.
     *
     * @return false if not set
     */
    fun isAgreementSet(tncId: String?): Boolean? {
        this.agreements?.let { agreements ->
            agreements.filter {
                it.tncId.equals(tncId)
            }.forEach {
                // Unlike getAgreement, this ignores defaultAgreement: an unset userAgreement
                // counts as false, so it never returns null.
                return if (it.userAgreement != null) {
                    it.userAgreement
                } else {
                    false
                }
            }
        }
        return false
    }
}
