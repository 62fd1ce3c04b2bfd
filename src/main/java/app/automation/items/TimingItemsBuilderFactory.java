/*
 * Exposes only the static newInstance for building TimingItemsBuilder. get() always throws
 * UnsupportedOperationException, so resolving the builder through the Factory interface fails at
 * runtime.
 */
package app.automation.items;

import android.content.Context;

import analytics.HomeStateManager;

import app.automation2.AutomationItemBuilder;

import dagger.internal.Factory;

public final class TimingItemsBuilderFactory implements Factory<TimingItemsBuilder> {

    public static TimingItemsBuilder newInstance(AutomationItemBuilder builder, Context context, HomeStateManager homeStateManager) {
        return new TimingItemsBuilder(builder, context, homeStateManager);
    }

    // This factory holds no providers; instances are created through newInstance only.
    @Override
    public TimingItemsBuilder get() {
        throw new UnsupportedOperationException();
    }
}
