package tnc

import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO

/**
 * Callbacks for loading agreements, failed deletion, retry and the progress state.
 */
interface ConsentCallbacks {
    fun onAgreementsLoaded(agreementsList: List<GetAgreementsListItemDTO>)
    fun onLoadFailed(error: Throwable)
    fun showLoading(isLoading: Boolean)
    fun onDeleteFailed(error: Throwable)
    fun onRetry()
}
