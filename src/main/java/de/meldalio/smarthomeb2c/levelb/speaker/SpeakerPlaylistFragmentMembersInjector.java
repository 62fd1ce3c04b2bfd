/*
 * Assigns the view model factory to SpeakerPlaylistFragment's package-private field, which
 * onCreate then passes to ViewModelProvider.
 */
package de.meldalio.smarthomeb2c.levelb.speaker;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class SpeakerPlaylistFragmentMembersInjector {
  public static void injectViewModelFactory(SpeakerPlaylistFragment instance,
      ViewModelFactory<SpeakerPlaylistViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
