/*
 * Shows version and diagnostic details: app version, gateway id, push server and ids, and the
 * remote configuration. onCreate injects the dependency fields and registers the fragment on the
 * event bus, which onDestroy undoes. onCreateView inflates the data-bound layout, and
 * onViewCreated fills it in three steps: app info, device info and remote config. The remote
 * config part shows the old and the new configuration, each formatted by configFormatter and
 * optionally also as raw key = value lines.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.ui.binding.InfoViewsDataBinding;
import config.ConfigFormatter;
import resources.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.util.AppInfo;
import de.meldalio.uikit.InfoView;

import java.util.Iterator;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VersionFragment extends BaseFragment {

    private static final Logger LOG = LoggerFactory.getLogger(VersionFragment.class);

    PreferencesProvider preferences;
    Bus eventBus;
    AppInfo appInfo;
    PushRegistrationManager pushInfo;
    ServerBasedFeatureFlags serverFlags;
    FeatureFlags featureFlags;
    ConfigFormatter configFormatter;

    /**
     * Set in onCreateView and read by every bind method, which is why those only run from
     * onViewCreated.
     */
    private InfoViewsDataBinding binding;

    private void onBackClicked(View v) {
        requireActivity().onBackPressed();
    }

    /**
     * Turns a JSON object into one "key = value" line per key, in the order keys() returns them;
     * for example {"a":1,"b":true} gives "a = 1" and "b = true" on two lines. Null input gives
     * null, and text that is not a JSON object, such as [1], is logged and also gives null.
     */
    private String formatJsonConfig(String json) {
        if (json == null) {
            return null;
        }

        try {
            StringBuilder builder = new StringBuilder();
            JSONObject object = new JSONObject(json);
            Iterator<?> keys = object.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // A newline goes before every line but the first, so the text has no trailing
                // break.
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append(key).append(" = ").append(object.get(key).toString());
            }
            return builder.toString();
        } catch (Exception e) {
            LOG.warn("Invalid remote config JSON " + json);
            return null;
        }
    }

    /**
     * A null result from formatJsonConfig is passed to the view as is.
     */
    private void setConfigText(InfoView infoView, boolean visible, String json) {
        if (visible) {
            infoView.setText(formatJsonConfig(json));
        } else {
            infoView.setVisibility(View.GONE);
        }
    }

    private void bindAppInfo() {
        binding.pickerView.toolbar.setNavigationOnClickListener(this::onBackClicked);
        binding.pickerView.titleText.setText(R.string.version);
        binding.firstInfo.setText(appInfo.getVersionName());
        binding.fifthInfo.setText(preferences.getGatewayId());
        binding.sixthInfo.setText(pushInfo.getServerName());

        // The push server text and the headline share one switch, the print intent setting.
        final boolean printEnabled = appInfo.isPrintIntentEnabled();
        binding.sixthInfo.setVisibility(printEnabled ? View.VISIBLE : View.GONE);
        binding.headline.setVisibility(printEnabled ? View.VISIBLE : View.GONE);
    }

    private void bindRemoteConfig() {
        String oldJson = serverFlags.getRemoteConfig().getOldConfig();
        String newJson = serverFlags.getRemoteConfig().getNewConfig();
        String oldConfig = configFormatter.format(oldJson);
        String newConfig = configFormatter.format(newJson);

        boolean jsonVisible = featureFlags.is("NewCX.remoteConfig.visible");

        // Whether the old section shows depends only on the raw old JSON existing, even if
        // configFormatter returns null for it.
        if (oldJson != null) {
            binding.footerContainer.setVisibility(View.VISIBLE);
            binding.tenthInfo.setText(oldConfig);
            setConfigText(binding.ninthInfo, jsonVisible, oldJson);
        } else {
            binding.footerContainer.setVisibility(View.GONE);
        }

        // The new section appears only when it differs from the old one after formatting;
        // identical old and new configs show just the old section, and so does a new one whose
        // formatted text is null.
        if (newJson != null && newConfig != null && !newConfig.equals(oldConfig)) {
            binding.infoContainer.setVisibility(View.VISIBLE);
            binding.fourthInfo.setText(newConfig);
            setConfigText(binding.thirdInfo, jsonVisible, newJson);
        } else {
            binding.infoContainer.setVisibility(View.GONE);
        }
    }

    private void bindDeviceInfo() {
        String registrationId = pushInfo.getGatewayPushId();
        binding.seventhInfo.setText(registrationId);
        binding.secondInfo.setText(pushInfo.getAppPushId());
        // Whether the gateway gave a push id picks which registration status text is shown; without
        // one the manager gives "???".
        binding.eighthInfo.setText(registrationId != null && !"???".equals(registrationId) ? R.string.gcm_key_registered : R.string.gcm_key_not_available);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before register, which dereferences eventBus.
        BraderoApplication.getInstance().getAppComponent().injectVersionFragment(this);
        eventBus.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.version_fragment, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindAppInfo();
        bindDeviceInfo();
        bindRemoteConfig();
    }
}
