/*
 * Dagger-style factory that builds a new HelpPopupController on every get(), pulling the context,
 * preferences and tooltip from their providers at that moment.
 */
package ui.helppopup;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class HelpPopupControllerFactory implements Factory<HelpPopupController> {

    private final Provider<Context> contextProvider;
    private final Provider<PreferencesProvider> preferencesProvider;
    private final Provider<TooltipPopup> tooltipProvider;

    /**
     * Keeps the providers unresolved so that each get() reads fresh values.
     */
    public HelpPopupControllerFactory(final Provider<Context> contextProvider, final Provider<PreferencesProvider> preferencesProvider, final Provider<TooltipPopup> tooltipProvider) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.tooltipProvider = tooltipProvider;
    }

    public static HelpPopupControllerFactory create(final Provider<Context> contextProvider, final Provider<PreferencesProvider> preferencesProvider, final Provider<TooltipPopup> tooltipProvider) {
        return new HelpPopupControllerFactory(contextProvider, preferencesProvider, tooltipProvider);
    }

    /**
     * Static entry point for direct construction; it lives in this package because the
     * controller's constructor is package-private.
     */
    public static HelpPopupController newInstance(final Context context, final PreferencesProvider preferencesProvider, final TooltipPopup tooltipProvider) {
        return new HelpPopupController(context, preferencesProvider, tooltipProvider);
    }

    @Override
    public HelpPopupController get() {
        // No caching happens here; whether calls share one controller depends on how this factory
        // is wrapped.
        return newInstance(contextProvider.get(), preferencesProvider.get(), tooltipProvider.get());
    }
}
