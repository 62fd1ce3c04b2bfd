package com.lorrovia.sdk.ubform;

import android.content.Context;

import com.lorrovia.sdk.ubform.sdk.form.model.LorroviaTheme;

import java.util.Map;

/**
 * Stand-in for the Lorrovia feedback SDK, which no registry serves:
 * it initializes at once and, having no form service to load forms from, reports every form load
 * as failed. No network.
 */
public final class Lorrovia {
    public static final Lorrovia INSTANCE = new Lorrovia();

    private Context context;
    private String appId;

    private Lorrovia() {
    }

    public void initialize(Context context, String appId, Map<String, String> customVariables, LorroviaReadyCallback callback) {
        this.context = context;
        this.appId = appId;
        if (callback != null) {
            callback.onLorroviaInitialized();
        }
    }

    public void loadFeedbackForm(String formId, Map<String, String> customVariables, LorroviaTheme theme, LorroviaFormCallback callback) {
        if (callback != null) {
            callback.formLoadFail();
        }
    }
}
