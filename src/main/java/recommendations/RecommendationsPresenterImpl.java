/*
 * Presenter for a single recommendation screen. loadRecommendations stores the id and starts two
 * subscriptions on the RecommendationController. One fills the view with the recommendation's icon
 * and translated texts; the other shows its component list or an empty state. Both subscriptions
 * are held in the inherited compositeDisposable. onActionClicked reuses the stored id.
 * onDialogRequested opens an options dialog whose positive button leads onDialogButtonClicked to
 * open a web view.
 */
package recommendations;

import app.core.ErrorConsumer;
import app.resources.StringResources;

import recommendation.RecommendationComponentMapper;
import recommendation.RecommendationController;

import de.meldalio.smarthome.android.data.automations.recommendations.Recommendation;
import de.meldalio.smarthome.android.data.automations.recommendations.RecommendationComponent;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RecommendationsPresenterImpl extends RxPresenter<RecommendationsView> implements RecommendationsPresenter{

  private RecommendationController repository;
  private Utils utils;

  private String recommendationId;

  /**
   * Read once from isTabletLayout() at construction and passed unchanged to showActionDialog.
   */
  private boolean useCompactLayout;

  public RecommendationsPresenterImpl(
      RecommendationController repository,
      Utils utils,
      LayoutConfiguration layoutConfiguration) {
    // The Rx presenter base is built from the Rx utilities taken from the same Utils.
    super(utils.getRxUtils());
    this.repository = repository;
    this.utils = utils;
    useCompactLayout = layoutConfiguration.isTabletLayout();
  }

  /**
   * An empty list shows the empty state and hides the list. A list of, say, 3 components is handed
   * to the view, and then the list is shown.
   */
  private void onRecommendationsLoaded(
      List<RecommendationComponent> recommendationComponents) {
    if (recommendationComponents.isEmpty()) {
      view().showEmptyState();
      view().hideList();
    } else {
      view().showRecommendations(recommendationComponents);
      view().showList();
    }
  }

  private void onRecommendationLoaded(Recommendation recommendation) {
    // The mapper turns the icon into a resource id and translates each of the four text fields
    // separately.
    RecommendationComponentMapper notificationHelper
        = utils.getNotificationHelper();
    view().showIcon(
        notificationHelper.getIconId(recommendation.getIcon())
    );

    view().showTitle(
        notificationHelper.translate(recommendation.getTitle())
    );

    view().showShortDescription(
        notificationHelper.translate(recommendation.getShortDescription())
    );
    view().showDetails(
        notificationHelper.translate(recommendation.getDetails())
    );
    view().showDescription(
        notificationHelper.translate(recommendation.getDescription())
    );
  }

  private void onLoadError(Throwable throwable) {
    // The failure is reported first, then the view shows the load-error state.
    utils.getSentryHelper().report(throwable);
    view().showLoadError();
  }


  @Override @NotNull
  protected RecommendationsView nullView() {
    return new RecommendationsView() {
      @Override
      public void showOptionsDialog(int titleId, String title, String helpMessage,
                                    AppDialogController appDialogController) {

      }

      @Override
      public void openWebView(String url, WebUtils webUtils) {

      }

      @Override
      public void showActionDialog(String modelId, AppDialogController controller, boolean isCompact) {

      }

      @Override
      public void showIcon(int iconId) {

      }

      @Override
      public void showLoadError() {

      }

      @Override
      public void hideList() {

      }

      @Override
      public void showList() {

      }

      @Override
      public void showRecommendations(List<RecommendationComponent> components) {

      }

      @Override
      public void showDetails(String details) {

      }

      @Override
      public void showTitle(String title) {

      }

      @Override
      public void showEmptyState() {

      }

      @Override
      public void showShortDescription(String translate) {

      }

      @Override
      public void showDescription(String description) {

      }
    };
  }

  @Override
  public void onDialogButtonClicked(GenericDialogListener.ButtonType button) {
    // Only the positive button acts; any other button type is ignored.
    if(button == GenericDialogListener.ButtonType.POSITIVE_BUTTON) {
      String defaultLabel = utils.getPreferences().getDefaultLabel();
      // The default label from preferences is passed as the web view's URL.
      view().openWebView(defaultLabel, utils.getWebUtils());
    }
  }

  @Override
  public void loadRecommendations(String id) {

    // Kept so that onActionClicked can pass it to the action dialog.
    recommendationId = id;

    // The two subscriptions are independent, so a failure in one does not cancel the other. Only
    // this one reports errors through onLoadError and shows showLoadError.
    compositeDisposable.add(repository.findRecommendation(id)
        .subscribe(this::onRecommendationLoaded, this::onLoadError));

    // Errors loading components go to ErrorConsumer, and the view gets no error state for them.
    compositeDisposable.add(repository.getComponents(id)
        .subscribe(this::onRecommendationsLoaded, new ErrorConsumer()));
  }

  @Override
  public void onActionClicked() {
    // recommendationId is null if this runs before loadRecommendations.
    view().showActionDialog(
        recommendationId, utils.getAppDialogController(), useCompactLayout
    );
  }

  @Override
  public void onDialogRequested() {
    // The string resources are taken from the preferences object.
    StringResources stringResources = utils.getPreferences();
    final String closeLabel = stringResources.getCloseLabel();
    // The dialog's help message is built around the close label.
    final String namedMessage = stringResources.getNamedMessage(closeLabel);

    view().showOptionsDialog(
        2, "",
        namedMessage, utils.getAppDialogController()
    );
  }
}
