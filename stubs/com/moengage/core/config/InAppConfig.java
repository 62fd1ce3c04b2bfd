// Stand-in for the MoEngage SDK (no registry serves it): in-app message settings.
package com.moengage.core.config;

public class InAppConfig {
    public InAppConfig(boolean isNavigationBarOptedOut, boolean isStatusBarOptedOut) {
    }
}
