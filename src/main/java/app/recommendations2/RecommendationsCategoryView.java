/*
 * View contract driven by the category presenter. It shows the title and the recommendations,
 * switches between list and grid layout, and navigates on selection using a dialog controller and
 * a tablet flag.
 */
package app.recommendations2;

import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;

import java.util.List;

public interface RecommendationsCategoryView extends MvpView {
  void showTitle(String title);

  void showRecommendations(List<Recommendation> recommendations);

  void showListLayout();

  void showGridLayout();

  void navigateToCategory(String uid, AppDialogController modalDialogController, boolean isTablet);
}
