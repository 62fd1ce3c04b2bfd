/*
 * Shows the account web page, choosing the gateway variant when the argument_gateway_key argument
 * exists. On back, it finishes the host activity with result code 1111 and returns true.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import de.meldalio.smarthomeb2c.commons.util.UrlBuilder2;

import navigation.FragmentBackHandler;

public class MyAccountFragment extends AuroraWebviewFragment implements FragmentBackHandler {

    @Override
    protected String getTitle() {
        String url;
        url = webUrlBuilder.buildUrl(getArguments() != null && getArguments().containsKey("argument_gateway_key") ?
                UrlBuilder2.Endpoint.MY_ACCOUNT_GATEWAY : UrlBuilder2.Endpoint.MY_ACCOUNT);
        return url;
    }

    @Override
    public boolean onBackPressed() {
        fragmentActivity.setResult(1111);
        fragmentActivity.finish();
        return true;
    }
}
