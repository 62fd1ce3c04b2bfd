package de.meldalio.smarthomeb2c.commons.util;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.core.FragmentTransactionHelper;
import de.meldalio.smarthomeb2c.commons.fragment.InfoMenuHelpPageFragment;
import resources.ResourceIds;
import resources.StringIds;

/**
 * Opens a help page as the FAQ screen in the main container rather than in a dialog. The page goes
 * on the back stack under its tag, so back returns to the screen it was opened from.
 */
public class HelpFragmentLauncher {

    public void openHelpFragment(final FragmentManager fragmentManager, final String url, final String tag, final boolean replace) {
        final InfoMenuHelpPageFragment fragment = InfoMenuHelpPageFragment.newInstance(url, StringIds.cd);
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FragmentTransactionHelper.prepare(fragmentTransaction);
        if (replace) {
            fragmentTransaction.replace(ResourceIds.mainContainer, fragment, tag);
        } else {
            fragmentTransaction.add(ResourceIds.mainContainer, fragment, tag);
        }
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }
}
