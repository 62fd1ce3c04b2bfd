/*
 * Keeps only agreements whose tncId is among the AppConfig.consentItems values, turns loading off,
 * then passes the filtered list on; with no matches it passes an empty list.
 */
package tnc

import app.config.AppConfig
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO

internal class AgreementsLoadedCallback(val callback: ConsentCallbacks) : (List<GetAgreementsListItemDTO>) -> Unit {
    override fun invoke(agreements: List<GetAgreementsListItemDTO>) {
        val filtered = agreements.filterTo(mutableListOf()) { it.tncId in AppConfig.consentItems.map { it.value } }
        callback.onLoadingChanged(false)
        callback.onAgreementsLoaded(filtered)
    }

}
