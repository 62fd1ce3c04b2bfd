/*
 * Home Base settings screen built on AuroraWebviewFragment that overrides only the title hook.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import de.meldalio.smarthomeb2c.commons.util.UrlBuilder2;

/**
 * WebView based screen to redirect user to the Home Base settings page.
 */
public class HomeBaseSettingsFragment extends AuroraWebviewFragment {

    /**
     * Returns the URL the builder produces for the HOMEBASE_SETTINGS endpoint as this screen's
     * title value.
     */
    @Override
    protected String getTitle() {
        return webUrlBuilder.buildUrl(UrlBuilder2.Endpoint.HOMEBASE_SETTINGS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
