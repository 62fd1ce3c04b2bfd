/*
 * Sets each of the fragment's five injectable fields through its own static method. The methods
 * write package-private fields directly, so this class must stay in the fragment's package. The
 * instance method injectMembers cannot be used, because it only throws.
 */
package de.meldalio.smarthomeb2c.scenes.overview;

import scenes.ScenesOverviewPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper;

public final class ScenesOverviewFragmentMembersInjector implements MembersInjector<ScenesOverviewFragment> {

    // Fields are injected through the static methods below.
    @Override
    public void injectMembers(ScenesOverviewFragment scenesOverviewFragment) {
        throw new UnsupportedOperationException();
    }

    /**
     * Each setter overwrites the field without checks, so passing null leaves that field null.
     */
    public static void injectIconRepository(ScenesOverviewFragment scenesOverviewFragment,
            IconRepository iconRepository) {
        scenesOverviewFragment.iconRepository = iconRepository;
    }

    public static void injectLayoutConfiguration(ScenesOverviewFragment scenesOverviewFragment,
            LayoutConfiguration layoutConfiguration) {
        scenesOverviewFragment.layoutConfiguration = layoutConfiguration;
    }

    public static void injectPresenter(ScenesOverviewFragment scenesOverviewFragment,
            ScenesOverviewPresenter presenter) {
        scenesOverviewFragment.presenter = presenter;
    }

    public static void injectReorderItemHelper(ScenesOverviewFragment scenesOverviewFragment,
            ReorderItemHelper reorderItemHelper) {
        scenesOverviewFragment.reorderItemHelper = reorderItemHelper;
    }

    public static void injectUtils(ScenesOverviewFragment scenesOverviewFragment, Utils utils) {
        scenesOverviewFragment.utils = utils;
    }
}
