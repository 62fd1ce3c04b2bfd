// Stand-in for the MoEngage SDK (no registry serves it): the SDK's configuration, built once and
// handed to initialiseDefaultInstance, which adds the default SdkInstance for its app id. The stand-in talks to no
// server, so it keeps nothing else of it.
package com.moengage.core;

import android.app.Application;

import app.config4.LogConfig;
import app.core2.DataCenter;

import com.moengage.core.config.CardConfig;
import com.moengage.core.config.DataPrivacyConfig;
import com.moengage.core.config.InAppConfig;
import com.moengage.core.config.NotificationConfig;
import com.moengage.core.internal.SdkInstanceStore;
import com.moengage.core.internal.model.InstanceMeta;
import com.moengage.core.internal.model.SdkInstance;

public class MoEngage {

    private final String appId;

    private MoEngage(String appId) {
        this.appId = appId;
    }

    public static void initialiseDefaultInstance(MoEngage moEngage) {
        SdkInstanceStore.addInstance(new SdkInstance(new InstanceMeta(moEngage.appId, true)));
    }

    public static class Builder {

        private final String appId;

        public Builder(Application application, String appId, DataCenter dataCenter) {
            this.appId = appId;
        }

        public Builder configureLogs(LogConfig config) {
            return this;
        }

        public Builder configureNotificationMetaData(NotificationConfig config) {
            return this;
        }

        public Builder configureInApps(InAppConfig config) {
            return this;
        }

        public Builder configureDataPrivacy(DataPrivacyConfig config) {
            return this;
        }

        public Builder configureCards(CardConfig config) {
            return this;
        }

        public MoEngage build() {
            return new MoEngage(appId);
        }
    }
}
