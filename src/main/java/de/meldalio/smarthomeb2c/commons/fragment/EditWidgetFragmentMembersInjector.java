/*
 * Assigns injected dependencies straight onto an EditWidgetFragment: each static method writes one
 * value (utils, presenter or icon repository) into the matching field of the given instance,
 * without checking it for null and without touching any other field.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.ui.EditWidgetMvpContract;

public final class EditWidgetFragmentMembersInjector {
  public static void injectUtils(EditWidgetFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectPresenter(EditWidgetFragment instance,
      EditWidgetMvpContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectIconRepository(EditWidgetFragment instance,
      IconRepository iconRepository) {
    instance.iconRepository = iconRepository;
  }
}
