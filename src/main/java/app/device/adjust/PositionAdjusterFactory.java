/*
 * Dagger factory for PositionAdjuster: it keeps a Utils provider and, on each get call, pulls a
 * Utils from it and builds a new adjuster; the static create builds one directly from a given
 * Utils.
 */
package app.device.adjust;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class PositionAdjusterFactory implements Factory<PositionAdjuster> {

    private final Provider<Utils> utilsProvider;

    public PositionAdjusterFactory(Provider<Utils> utilsProvider) {
        this.utilsProvider = utilsProvider;
    }

    public static PositionAdjusterFactory of(Provider<Utils> utilsProvider) {
        return new PositionAdjusterFactory(utilsProvider);
    }

    public static PositionAdjuster create(Utils utils) {
        return new PositionAdjuster(utils);
    }

    @Override
    public PositionAdjuster get() {
        return create(utilsProvider.get());
    }
}
