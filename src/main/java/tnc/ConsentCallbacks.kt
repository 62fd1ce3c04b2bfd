package tnc

import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO

/**
 * Callbacks for loading agreements, a failed save, a finished save and the progress state.
 */
interface ConsentCallbacks {
    fun onAgreementsLoaded(agreementsList: List<GetAgreementsListItemDTO>)
    fun onLoadError(error: Throwable)
    fun onLoadingChanged(isLoading: Boolean)
    fun onFailure(error: Throwable)
    fun onFinished()
}
