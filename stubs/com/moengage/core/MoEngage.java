// Stand-in for the MoEngage SDK (no registry serves it): the SDK's configuration, built once and
// handed to initialiseDefaultInstance. The stand-in talks to no server, so it keeps none of it.
package com.moengage.core;

import android.app.Application;

import app.config4.LogConfig;
import app.core2.DataCenter;

import com.moengage.core.config.CardConfig;
import com.moengage.core.config.DataPrivacyConfig;
import com.moengage.core.config.InAppConfig;
import com.moengage.core.config.NotificationConfig;

public class MoEngage {

    private MoEngage() {
    }

    public static void initialiseDefaultInstance(MoEngage moEngage) {
    }

    public static class Builder {

        public Builder(Application application, String appId, DataCenter dataCenter) {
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
            return new MoEngage();
        }
    }
}
