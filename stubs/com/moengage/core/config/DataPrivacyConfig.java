// Stand-in for the MoEngage SDK (no registry serves it): the SDK's data-privacy setting.
package com.moengage.core.config;

public class DataPrivacyConfig {
    public DataPrivacyConfig(boolean isEnabled) {
    }
}
