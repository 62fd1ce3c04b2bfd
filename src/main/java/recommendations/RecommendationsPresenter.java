/*
 * Presenter contract for a recommendation screen: loading by id, the action button, requesting the
 * options dialog, and handling that dialog's buttons.
 */
package recommendations;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;

public interface RecommendationsPresenter extends ViewAttachable<RecommendationsView> {
  void onDialogButtonClicked(GenericDialogListener.ButtonType buttonType);

  void loadRecommendations(String id);

  void onActionClicked();

  void onDialogRequested();
}
