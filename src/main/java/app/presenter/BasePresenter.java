/*
 * Base presenter that holds its view and an application context, and runs network-dependent work
 * only when NetworkMonitor reports a connection. start must be called before
 * runWhenNetworkAvailable, because the context it stores is the one the availability check
 * receives.
 */
package app.presenter;

import android.content.Context;

import logging.Logger2;
import network.NetworkMonitor;
import app.events.BaseCallbacks;

public abstract class BasePresenter<ViewT extends BaseCallbacks> {
  private final ViewT view;
  private final NetworkMonitor networkMonitor = new NetworkMonitor();
  private Context appContext;

  protected BasePresenter(ViewT view) {
    this.view = view;
  }

  public ViewT getView() {
    return view;
  }

  protected void runWhenNetworkAvailable(Runnable runWhenNetworkAvailable) {
    Logger2.debug(String.format("runWhenNetworkAvailable :: runWhenNetworkAvailable = %s", runWhenNetworkAvailable));

    if (networkMonitor.isNetworkAvailable(appContext)) {
      runWhenNetworkAvailable.run();
    } else {
      // Without a connection the action is dropped rather than queued, and the view is told
      // instead.
      getView().onNetworkNotAvailable();
    }
  }

  public void start(Context context) {
    Logger2.debug("start");
    this.appContext = context;
  }
}
