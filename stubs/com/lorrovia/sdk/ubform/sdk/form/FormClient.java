package com.lorrovia.sdk.ubform.sdk.form;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Lorrovia feedback SDK, which no registry serves:
 * a loaded form, handing out the fragment that shows it.
 */
public class FormClient {
    private final Fragment fragment;

    public FormClient(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
