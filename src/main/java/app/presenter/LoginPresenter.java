/*
 * Presenter base for screens that need a login. start takes the accessory id source from the app
 * components and shows the auth screen when no accessory id is stored.
 */
package app.presenter;

import android.content.Context;

import auth.AccessoryIdSource;
import components.AppComponents;
import logging.Logger2;
import views.AuthView;

public abstract class LoginPresenter<ViewT extends AuthView> extends BasePresenter<ViewT> {
  private static final String TAG = "b";
  private AccessoryIdSource sessionStore;

  public LoginPresenter(ViewT view) {
    super(view);
  }

  @Override
  public void start(Context context) {
    super.start(context);

    sessionStore = AppComponents.from(context).getAccessoryIdSource();
    if (!isLoggedIn()) {
      getView().showAuthScreen();
    }
  }

  /**
   * Reads the sessionStore assigned in start, so this must be called only after start.
   */
  public boolean isLoggedIn() {
    boolean isLoggedIn = sessionStore.getAccessoryId() != null;
    Logger2.tag(TAG).debug("isLoggedIn :: returning [%b]", isLoggedIn);
    return isLoggedIn;
  }
}
