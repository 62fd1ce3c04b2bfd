/*
 * Static setters that write the presenter and dialog helper directly into the package-visible
 * @Inject fields of RecommendationsSelectionFragment, one field per method.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.selection;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import app.recommendations.RecommendationsPresenter;

public final class RecommendationsSelectionFragmentInjector {

    public static void injectDialogHelper(RecommendationsSelectionFragment instance, DialogHelper dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    public static void injectPresenter(RecommendationsSelectionFragment instance, RecommendationsPresenter presenter) {
        instance.presenter = presenter;
    }
}
