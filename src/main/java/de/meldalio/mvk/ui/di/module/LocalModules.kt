package de.meldalio.mvk.ui.di.module

import android.content.Context
import app.speakers.ui.SpeakerDeleteViewModel
import feedback.ui.AgreementViewModel
import feedback.ui.FeedbackViewModel
import tnc.ApiViewModel
import tnc.TncAgreementViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each entry is a Koin viewModel definition, so instances are scoped to their Android ViewModel
 * owner rather than shared.
 */
val localModulesUi = module {
    viewModel { TncAgreementViewModel() }
    viewModel { AgreementViewModel() }
    // Needs a Context definition in the Koin graph, or resolving this view model fails at runtime.
    viewModel { FeedbackViewModel(get<Context>()) }
    viewModel { ApiViewModel() }
    viewModel { SpeakerDeleteViewModel() }
}
