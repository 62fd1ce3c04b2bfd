/*
 * Assigns the given AdjustBridge directly to the adjustBridge field of a BaseActivity instance.
 */
package service.factories;

import adjust.AdjustBridge;

import dagger.MembersInjector;

public final class ServiceMembersInjector {

    public static void injectField(final BaseActivity instance, final AdjustBridge adjustBridge) {
        instance.adjustBridge = adjustBridge;
    }
}
