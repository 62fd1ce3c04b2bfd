/*
 * Injector for VoiceDataUsageAgreementFragment; the nested AndroidInjector.Factory creates it from
 * the fragment, and inject fills its members.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.voices.settings.VoiceDataUsageAgreementFragment;

public interface VoiceDataUsageAgreementFragmentSubcomponent extends AndroidInjector<VoiceDataUsageAgreementFragment> {

    interface Factory extends AndroidInjector.Factory<VoiceDataUsageAgreementFragment> {
    }

}
