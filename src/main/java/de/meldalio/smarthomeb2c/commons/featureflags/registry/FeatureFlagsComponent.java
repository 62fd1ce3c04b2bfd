/*
 * Dagger component contract: the Builder takes the Context, build() returns the component, and
 * inject fills a BraderoApplication.FeatureFlagsConfig with the feature-flag bindings.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import android.content.Context;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

public interface FeatureFlagsComponent extends AndroidInjector<BraderoApplication.FeatureFlagsConfig> {

    @Override
    void inject(BraderoApplication.FeatureFlagsConfig instance);

    interface Builder {
        Builder context(Context context);
        FeatureFlagsComponent build();
    }

}
