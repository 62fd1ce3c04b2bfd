/*
 * View contract for the recommendation screen. It covers the options and action dialogs, opening a
 * web view, and the recommendation's icon and four text fields. It also toggles between the
 * component list and an empty state and shows a load-error state. The presenter's nullView
 * implements every method as a no-op.
 */
package recommendations;

import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationComponent;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;

import java.util.List;

public interface RecommendationsView extends MvpView {
  void showOptionsDialog(
      int titleId, String title,
      String helpMessage, AppDialogController appDialogController);

  void openWebView(String url, WebUtils webUtils);

  /**
   * modelId receives the presenter's stored recommendation id; isCompact receives its
   * tablet-layout flag.
   */
  void showActionDialog(String modelId, AppDialogController controller, boolean isCompact);

  void showIcon(int iconId);

  void showLoadError();

  void hideList();

  void showList();

  void showRecommendations(List<RecommendationComponent> components);

  void showDetails(String details);

  void showTitle(String title);

  void showEmptyState();

  /**
   * The presenter passes the short description here after it has been translated.
   */
  void showShortDescription(String translate);

  void showDescription(String description);

}
