/*
 * Fills the view's utils, link builder and layout configuration fields by direct assignment from
 * outside the class. The instance method sets nothing, so a field is filled only when a caller
 * invokes the matching static method.
 */
package de.meldalio.smarthomeb2c.commons.view.emptydataset;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.domain.UpgradeToPremiumLinkBuilder;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class EmptyDataBaseViewMembersInjector implements MembersInjector<EmptyDataBaseView>
{
    @Override
    public void injectMembers(EmptyDataBaseView instance)
    {
        // The component injects the members through the static methods below.
    }

    /**
     * Writes the field directly, so a null argument leaves the field null.
     */
    public static void injectUtils(EmptyDataBaseView instance, Utils utils)
    {
        instance.utils = utils;
    }

    public static void injectLinkBuilder(EmptyDataBaseView instance, UpgradeToPremiumLinkBuilder linkBuilder)
    {
        instance.linkBuilder = linkBuilder;
    }

    public static void injectLayoutConfiguration(EmptyDataBaseView instance, LayoutConfiguration layoutConfiguration)
    {
        instance.layoutConfiguration = layoutConfiguration;
    }
}
