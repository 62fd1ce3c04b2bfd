/*
 * Creates the gateway communication objects. Every method except the RPC one wraps its single
 * argument in a new instance, so each call gives a distinct object.
 */
package app.di7;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;
import de.meldalio.smarthome.gwcomm.rest.GatewayRESTCaller;
import de.meldalio.smarthome.gwcomm.rest.ItemRetriever;
import de.meldalio.smarthome.gwcomm.rest.LocalAccessTokenRetriever;
import de.meldalio.smarthome.gwcomm.rpc.BraderoJsonRpcCaller;

/**
 * Wires the gateway call chain: MobileClient gives BraderoJsonRpcCaller, then BundleCaller, then
 * GatewayRESTCaller, then the token and item retrievers. Keep this order free of cycles.
 */
class NetworkingModule {

    B2CPluginCaller provideB2CPluginCaller(final BundleCaller bundleCaller) {
        return new B2CPluginCaller(bundleCaller);
    }

    BundleCaller provideBundleCaller(final BraderoJsonRpcCaller braderoJsonRpcCaller) {
        return new BundleCaller(braderoJsonRpcCaller);
    }

    LocalAccessTokenRetriever provideLocalAccessTokenRetriever(final GatewayRESTCaller gatewayRESTCaller) {
        return new LocalAccessTokenRetriever(gatewayRESTCaller);
    }

    /**
     * Nothing is constructed here: the RPC caller is whatever the given MobileClient returns.
     */
    BraderoJsonRpcCaller provideBraderoJsonRpcCaller(final MobileClient mobileClient) {
        return mobileClient.getBraderoJsonRpcCaller();
    }

    /**
     * The REST caller is built on BundleCaller, so REST requests and plugin calls both go through
     * the bundle layer. The token and item retrievers sit above the REST caller.
     */
    GatewayRESTCaller provideGatewayRESTCaller(BundleCaller bundleCaller) {
        return new GatewayRESTCaller(bundleCaller);
    }

    ItemRetriever provideItemRetriever(GatewayRESTCaller gatewayRESTCaller) {
        return new ItemRetriever(gatewayRESTCaller);
    }
}
