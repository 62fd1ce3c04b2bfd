/*
 * Registers view models with Koin as factories, so each injection builds a new instance rather
 * than sharing one.
 */
package di

import tnc.TncAgreementViewModel
import ui.conversation.ConversationViewModel
import feedback.ui.AgreementViewModel
import feedback.ui.FeedbackViewModel
import tnc.ApiViewModel
import app.history.HistoryViewModel
import app.history.filter.HistoryFilterViewModel
import app.speakers.ui.SpeakerDeleteViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val serviceModule: Module = module {
    factory { TncAgreementViewModel() }
    factory { ConversationViewModel() }
    factory { AgreementViewModel() }
    // Koin resolves the constructor argument from another definition at creation time, and
    // creation fails if none matches.
    factory { FeedbackViewModel(get()) }
    factory { ApiViewModel() }
    factory { HistoryViewModel() }
    factory { HistoryFilterViewModel() }
    factory { SpeakerDeleteViewModel() }
}
