package presentation;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * The gateway setup web view as WebViewPresenter sees it: the three ways the web flow ends, each of
 * which closes the activation with its own result code.
 */
public interface WebViewContract extends MvpView {

    /** The gateway was set up on the page. */
    void onSuccessResult();

    /** The page was left without a gateway and the user is logged out on exit. */
    void onErrorResult();

    /** The page was left without a gateway. */
    void onActivationFailed();
}
