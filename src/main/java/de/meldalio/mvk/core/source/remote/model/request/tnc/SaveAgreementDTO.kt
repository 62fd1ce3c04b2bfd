/*
 * Request body item pairing a nullable tncId with whether it was agreed.
 */
package de.meldalio.mvk.core.source.remote.model.request.tnc

import androidx.annotation.Keep

@Keep
data class SaveAgreementDTO(
        val tncId: String?,
        val agreed: Boolean
)
