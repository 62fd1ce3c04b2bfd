/*
 * Dagger members injector that gives an ActorSliderButton the Utils taken from its provider by
 * writing the instance's field directly.
 */
package de.meldalio.smarthomeb2c.remotecontrol.ui.view;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class ActorSliderButtonMembersInjector implements MembersInjector<ActorSliderButton> {
  private final Provider<Utils> utilsProvider;

  public ActorSliderButtonMembersInjector(Provider<Utils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(ActorSliderButton instance) {
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Static so other generated code can inject without this object; it assigns the field directly,
   * so the field cannot be private.
   */
  public static void injectUtils(ActorSliderButton instance, Utils utils) {
    instance.utils = utils;
  }
}
