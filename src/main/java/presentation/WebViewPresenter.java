package presentation;

import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

/**
 * Ends the gateway setup web flow. Once the page has registered a gateway the fragment replaces it
 * with a blank page, which completes the setup; a page load aborted without a gateway ends the flow
 * as failed, or as an error when the screen logs out on exit. An outcome that arrives while the
 * screen is stopped is handed to the view when it starts again.
 */
public class WebViewPresenter extends BasePresenter<WebViewContract> {

    private enum Outcome { SUCCESS, ERROR, FAILED }

    private boolean logoutOnExit;
    private boolean started;
    private Outcome pendingOutcome;

    public WebViewPresenter() {
    }

    @Override
    protected WebViewContract nullView() {
        return new WebViewContract() {
            @Override
            public void onSuccessResult() {
            }

            @Override
            public void onErrorResult() {
            }

            @Override
            public void onActivationFailed() {
            }
        };
    }

    public void setLogoutOnExit(boolean logoutOnExit) {
        this.logoutOnExit = logoutOnExit;
    }

    public void start() {
        started = true;
        if (pendingOutcome != null) {
            Outcome outcome = pendingOutcome;
            pendingOutcome = null;
            deliver(outcome);
        }
    }

    public void onStop() {
        started = false;
    }

    /** Called as the blank page that follows the gateway registration starts to load. */
    public void onBlankPageLoading() {
        deliver(Outcome.SUCCESS);
    }

    /** Called when the page reports that no gateway was set up. */
    public void onLoadAborted() {
        deliver(logoutOnExit ? Outcome.ERROR : Outcome.FAILED);
    }

    private void deliver(Outcome outcome) {
        if (!started) {
            pendingOutcome = outcome;
            return;
        }
        switch (outcome) {
            case SUCCESS:
                view().onSuccessResult();
                break;
            case ERROR:
                view().onErrorResult();
                break;
            case FAILED:
                view().onActivationFailed();
                break;
        }
    }
}
