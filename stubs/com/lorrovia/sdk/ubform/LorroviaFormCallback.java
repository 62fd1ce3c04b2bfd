package com.lorrovia.sdk.ubform;

import com.lorrovia.sdk.ubform.sdk.form.FormClient;

/**
 * Stand-in for the Lorrovia feedback SDK, which no registry serves:
 * told how loading a feedback form ended.
 */
public interface LorroviaFormCallback {
    void formLoadSuccess(FormClient formClient);

    void formLoadFail();

    void mainButtonTextUpdated(String text);
}
