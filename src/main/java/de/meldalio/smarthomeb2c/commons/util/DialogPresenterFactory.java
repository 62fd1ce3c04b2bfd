/*
 * Builds DialogPresenter objects for dependency injection from four providers: a dialog helper, a
 * Sentry helper, an Android Context and a DeviceRegistry. Each get call asks every provider once,
 * in that order, and passes the results to newInstance, so each call yields a new presenter;
 * whether its dependencies are shared depends on the providers. The static create stands in for
 * the constructor, and newInstance builds a presenter directly from ready objects without
 * providers.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

public final class DialogPresenterFactory implements Factory<DialogPresenter> {
    private final Provider<DialogHelper> dialogHelperProvider;

    private final Provider<SentryHelper> sentryHelperProvider;

    private final Provider<Context> contextProvider;

    /**
     * Supplies the DeviceRegistry, the presenter's fourth constructor argument.
     */
    private final Provider<DeviceRegistry> remoteProvider;

    public DialogPresenterFactory(Provider<DialogHelper> dialogHelperProvider, Provider<SentryHelper> sentryHelperProvider, Provider<Context> contextProvider, Provider<DeviceRegistry> remoteProvider) {
        this.dialogHelperProvider = dialogHelperProvider;
        this.sentryHelperProvider = sentryHelperProvider;
        this.contextProvider = contextProvider;
        this.remoteProvider = remoteProvider;
    }

    public static DialogPresenterFactory create(Provider<DialogHelper> dialogHelperProvider, Provider<SentryHelper> sentryHelperProvider, Provider<Context> contextProvider, Provider<DeviceRegistry> remoteProvider) {
        return new DialogPresenterFactory(dialogHelperProvider, sentryHelperProvider, contextProvider, remoteProvider);
    }

    public static DialogPresenter newInstance(DialogHelper dialogHelper, SentryHelper sentryHelper, Context context, DeviceRegistry deviceRegistry) {
        return new DialogPresenter(dialogHelper, sentryHelper, context, deviceRegistry);
    }

    @Override
    public DialogPresenter get() {
        return newInstance(dialogHelperProvider.get(), sentryHelperProvider.get(), contextProvider.get(), remoteProvider.get());
    }
}
