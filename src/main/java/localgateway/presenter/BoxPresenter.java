/*
 * Presenter contract for local box setup: start the flow, run it again, or connect to a box by IP
 * address.
 */
package localgateway.presenter;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface BoxPresenter extends ViewAttachable<BoxView> {
  void start();

  void retry();

  void connectTo(String boxIp);
}
