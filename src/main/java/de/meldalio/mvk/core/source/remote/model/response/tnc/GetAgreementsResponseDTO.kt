/*
 * Wraps the agreements list with its locale. Gson reads the agreements from the JSON key
 * agreementsWithTncTextDtos.
 */
package de.meldalio.mvk.core.source.remote.model.response.tnc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAgreementsResponseDTO(
    val locale: String? = null,
    @SerializedName("agreementsWithTncTextDtos")
    val agreements: List<GetAgreementsListItemDTO>? = null
)
