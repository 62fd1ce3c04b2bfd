/*
 * Mutable holder for one optional title, with no other behaviour.
 */
package com.welvotra.sdks.smartvoicekitcommons.data.model.tnc

data class GdprDeleteAgreement(
  var title: String? = null
) {

}
