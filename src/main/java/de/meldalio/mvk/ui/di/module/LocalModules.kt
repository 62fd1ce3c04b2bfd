package de.meldalio.mvk.ui.di.module

import android.content.Context
import de.meldalio.mvk.ui.presentation.deleteall.DeleteAllViewModel
import de.meldalio.mvk.ui.presentation.feedback.FeedbackContextPresenter
import de.meldalio.mvk.ui.presentation.feedback.FeedbackViewModel
import de.meldalio.mvk.ui.presentation.panel.PanelViewModel
import de.meldalio.mvk.ui.presentation.userconsent.UserConsentDialogViewModel
import de.meldalio.mvk.ui.presentation.userconsent.UserConsentPresenter
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each entry is a Koin viewModel definition, so instances are scoped to their Android ViewModel
 * owner rather than shared.
 */
val localModulesUi = module {
    viewModel { UserConsentPresenter() }
    viewModel { PanelViewModel() }
    viewModel { FeedbackViewModel() }
    // Needs a Context definition in the Koin graph, or resolving this presenter fails at runtime.
    viewModel { FeedbackContextPresenter(get<Context>()) }
    viewModel { UserConsentDialogViewModel() }
    viewModel { DeleteAllViewModel() }
}
