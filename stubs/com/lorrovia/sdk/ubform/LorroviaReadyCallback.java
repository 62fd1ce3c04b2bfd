package com.lorrovia.sdk.ubform;

/**
 * Stand-in for the Lorrovia feedback SDK, which no registry serves:
 * told when the SDK has been initialized.
 */
public interface LorroviaReadyCallback {
    void onLorroviaInitialized();
}
