/*
 * Assigns the package-private presenter, triggerGroups and utils fields of
 * AutomationsTriggerSelectionFragment. The calls must come before the fragment's onCreate calls
 * presenter.bindView, and each call overwrites the field, including with null.
 */
package de.meldalio.smarthomeb2c.automations.triggers;

import app.remote2.PageResolver;

import app.selectionlist.SelectionPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.Set;

public final class AutomationsTriggerSelectionFragmentInjector {

    public static void injectGroups(AutomationsTriggerSelectionFragment instance, Set<PageResolver> set){
        instance.triggerGroups = set;
    }

    public static void injectPresenter(AutomationsTriggerSelectionFragment instance, SelectionPresenter presenter){
        instance.presenter = presenter;
    }

    public static void injectUtils(AutomationsTriggerSelectionFragment instance, Utils utils){
        instance.utils = utils;
    }
}
