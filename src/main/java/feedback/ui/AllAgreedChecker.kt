/*
 * Reduces a list of agreements to one Boolean: true unless an agreement whose tncId is in
 * AppConfig.consentItems has userAgreement set to false.
 */
package feedback.ui

import app.config.AppConfig
import de.meldalio.mvk.core.source.remote.model.response.tnc.GetAgreementsListItemDTO

/**
 * A Function which returns if all consents are agreed.
 */
object AllAgreedChecker : (List<GetAgreementsListItemDTO>) -> Boolean {
    /**
     * Null userAgreement and unlisted ids are not refusals, so an empty list or [null, true] gives
     * true, while [true, false] gives false.
     */
    override fun invoke(agreements: List<GetAgreementsListItemDTO>): Boolean =
        agreements.filter { agreement ->
            AppConfig.consentItems().any {
                it.value == agreement.tncId
            }
        }
            .map { agreement ->
                agreement.userAgreement
            }.contains(false).not()
}
