/*
 * Screen-to-presenter actions for gateway activation: start with an id and code, submit the
 * password, and react to password edits.
 */
package app.gateway;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface GatewayActivationPresenter extends ViewAttachable<GatewayActivationView> {

    void startActivation(String gatewayId, String code);

    void submitPassword(String gatewayPassword);

    void onPasswordTextChanged(CharSequence text);

}
