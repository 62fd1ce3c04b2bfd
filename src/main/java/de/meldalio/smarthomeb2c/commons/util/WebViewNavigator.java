/*
 * Opens a URL in a new CustomWebViewFragment. The fragment is added to the fragment container and
 * recorded on the back stack under the given tag, so Back removes it. FragmentTransactionHelper
 * prepares the transaction before the add, and commit() applies it asynchronously.
 */
package de.meldalio.smarthomeb2c.commons.util;

import app.core.FragmentTransactionHelper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import de.meldalio.smarthomeb2c.commons.fragment.CustomWebViewFragment;

public class WebViewNavigator {
    private void showFragment(Fragment fragment, FragmentManager fragmentManager, String tag) {
        final FragmentTransaction transaction = createTransaction(fragment, fragmentManager, tag);
        transaction.commit();
    }

    private FragmentTransaction createTransaction(Fragment fragment, FragmentManager fragmentManager, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        FragmentTransactionHelper.prepare(transaction);
        // add, not replace, keeps the earlier fragment in the container beneath the new one.
        transaction.add(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag);
        return transaction;

    }

    public void showWebView(final FragmentManager fragmentManager, String url, String tag, boolean forceDesktopUserAgent) {
        final Fragment fragment = CustomWebViewFragment.newInstance(url, forceDesktopUserAgent);
        showFragment(fragment, fragmentManager, tag);
    }
}
