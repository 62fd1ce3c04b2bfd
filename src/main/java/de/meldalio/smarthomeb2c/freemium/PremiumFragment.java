/*
 * Reuses FreemiumFragment's arguments, injection and back key handling, but its view is a
 * full-size PremiumView built in code, so bindView and setupToolbar never run for it.
 */
package de.meldalio.smarthomeb2c.freemium;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.meldalio.smarthomeb2c.commons.view.emptydataset.PremiumView;

public class PremiumFragment extends FreemiumFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PremiumView premiumView = new PremiumView(fragmentActivity);
        // In ViewGroup.LayoutParams, -1 is MATCH_PARENT, so the view fills its container in both
        // directions.
        premiumView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return premiumView;
    }
}
