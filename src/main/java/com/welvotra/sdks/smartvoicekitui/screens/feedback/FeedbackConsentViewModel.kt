package com.welvotra.sdks.smartvoicekitui.screens.feedback

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.config.AppConfig
import io.reactivex.Completable
import voice.conversation.ConversationService

/**
 * The feedback consent screen's view model. Feedback counts as consented when every configured
 * consent item is agreed (see feedback.ui.AllAgreedChecker), so accepting agrees to each of them.
 */
class FeedbackConsentViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Saves an agreement for every configured consent item; completes once all are saved and fails
     * with the first error.
     */
    fun acceptConsent(): Completable =
        Completable.merge(AppConfig.consentItems().map { ConversationService.saveAgreement(it.value, true) })
}
