/*
 * Web-view screen for gateway setup, built on the shared activation web-view base class.
 * newInstance records a logout_on_exit flag in the arguments, onAttach injects the URL helpers,
 * and getTitle builds the setup URL from a resource string and the configured web-view base URL.
 */
package de.meldalio.smarthomeb2c.activation.gateway.setup;

import dagger.android.support.AndroidSupportInjection;

import app.resources.ResourceIds2;

import android.content.Context;
import android.os.Bundle;

import de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewAbstractFragment;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;

import javax.inject.Inject;

public final class GatewaySetupWebViewFragment extends GatewayActivationWebViewAbstractFragment {

    public static final String TAG = "GatewaySetupWebViewFragment";

    @Inject
    WebUtils webUtils2;
    @Inject
    ConfigStrings urlProvider;

    public static GatewaySetupWebViewFragment newInstance(boolean logoutOnExit) {

        GatewaySetupWebViewFragment fragment = new GatewaySetupWebViewFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean("logout_on_exit", logoutOnExit);
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both fields must be set before getTitle runs, since it uses both.
        AndroidSupportInjection.inject(this);
    }

    @Override
    protected String getTitle() {

        // Returns a URL, not a title: the setup URL resource with its base swapped for the
        // configured web-view URL.
        return webUtils2.replaceBaseUrl(
                getString(ResourceIds2.gateway_setup_url), urlProvider.getWebviewUrl());
    }
}
