/*
 * AndroidInjector contract for VoiceSettingsFragment, created by Dagger Android through the nested
 * Builder factory.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.voices.settings.VoiceSettingsFragment;

/**
 * Subcomponent for {@link VoiceSettingsFragment}
 */
public interface VoiceSettingsSubcomponent
        extends AndroidInjector<VoiceSettingsFragment> {
    interface Builder extends AndroidInjector.Factory<VoiceSettingsFragment> {
    }
}
