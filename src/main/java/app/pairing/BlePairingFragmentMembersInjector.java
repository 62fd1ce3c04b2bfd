/*
 * Gives a BlePairingFragment its blePairingSuccessLiveData: injectMembers takes a BooleanLiveData
 * from the provider passed in at construction and hands it to the static injectFragment.
 */
package app.pairing;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.devices.cameras.pairing.BlePairingFragment;

public final class BlePairingFragmentMembersInjector
        implements MembersInjector<BlePairingFragment> {
    private final Provider<BooleanLiveData> blePairingSuccessLiveDataProvider;

    public BlePairingFragmentMembersInjector(Provider<BooleanLiveData> blePairingSuccessLiveDataProvider) {
        this.blePairingSuccessLiveDataProvider = blePairingSuccessLiveDataProvider;
    }

    @Override
    public void injectMembers(BlePairingFragment fragment) {
        injectFragment(fragment, blePairingSuccessLiveDataProvider.get());
    }

    public static void injectFragment(BlePairingFragment instance, BooleanLiveData blePairingSuccessLiveData) {

        // This is a plain field assignment, so calling it again replaces whatever BooleanLiveData
        // the fragment held before.
        instance.blePairingSuccessLiveData = blePairingSuccessLiveData;
    }
}
