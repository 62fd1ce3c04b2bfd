/*
 * Request body that wraps a list of SaveAgreementDTO entries under saveAgreements.
 */
package de.meldalio.mvk.core.source.remote.model.request.tnc

import androidx.annotation.Keep

@Keep
data class SaveAgreementsListDTO(
        val saveAgreements: List<SaveAgreementDTO>
)
