/*
 * Gson-mapped terms entry; for a matching tncId, GetAgreementsResponseDTO returns userAgreement,
 * else defaultAgreement.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.dto.tnc

import com.google.gson.annotations.SerializedName

class GetAgreementsListItemDTO {
    @SerializedName("defaultAgreement")
    var defaultAgreement: Boolean? = null

    @SerializedName("lastChanged")
    var lastChanged: String? = null
        /**
         * Gson fills lastChanged by reflection; other code can only read it.
         */
        private set

    @SerializedName("tncId")
    var tncId: String? = null

    @SerializedName("tncTexts")
    var tncTexts: List<TncTextsDTO>? = null

    @SerializedName("userAgreement")
    var userAgreement: Boolean? = null
}
