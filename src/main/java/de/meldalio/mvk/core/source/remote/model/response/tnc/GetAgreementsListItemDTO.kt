/*
 * Carries one agreement entry as Gson fills it from the keys named in @SerializedName. Any field
 * whose key is absent stays null.
 */
package de.meldalio.mvk.core.source.remote.model.response.tnc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class GetAgreementsListItemDTO {

  @SerializedName("defaultAgreement")
  var defaultAgreement: Boolean? = null

  /**
   * This is a val, yet Gson's reflection still sets it.
   */
  @SerializedName("lastChanged")
  val lastChanged: String? = null

  @SerializedName("tncId")
  var tncId: String? = null

  @SerializedName("userAgreement")
  var userAgreement: Boolean? = null

  @SerializedName("tncTexts")
  var tncTexts: List<TncTextsDTO>? = null
}
