/*
 * Assigns the two fields one by one. onCreate calls inject(this) and then uses the presenter at
 * once, so it must already be set.
 */
package de.meldalio.smarthomeb2c.levelb.speaker;

import dagger.Lazy;
import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.DeviceUiHelper;

import speaker.player.SpeakerPlayerPresenter;

/**
 * Sets the package-private presenter and lazy artwork helper fields of SyladexRemoteFragment.
 */
public final class SyladexRemoteFragmentMembersInjector {
  public static void injectArtworkLoader(SyladexRemoteFragment instance,
      Lazy<DeviceUiHelper> artworkLoader) {
    // The Lazy wrapper itself is stored, so no helper exists until artwork is decoded.
    instance.artworkLoader = artworkLoader;
  }

  public static void injectPresenter(SyladexRemoteFragment instance,
      SpeakerPlayerPresenter presenter) {
    instance.presenter = presenter;
  }
}
