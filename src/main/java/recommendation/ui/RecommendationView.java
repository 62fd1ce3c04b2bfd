/*
 * Screen contract the presenter drives: header text and icon, item lists through showItems and
 * updateItems, two device-type dialog variants, progress, error, message and a completion dialog.
 */
package recommendation.ui;

import summaryitems.SummaryItem;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import java.util.List;

public interface RecommendationView extends MvpView {
    void setTitle(String title);

    void showDialog(DialogHelper dialogHelper);

    void showNewDeviceDialog(String id, List<String> allCategories, AppDialogController originalListHelper);

    void showEditDeviceDialog(String id, List<String> selectedCategories, AppDialogController listHelper);

    void setDescription(String description);

    void setIcon(int iconId);

    void showItems(List<SummaryItem> cards);

    void updateItems(List<SummaryItem> cards);

    void showProgress();

    void hideProgress();

    void showError();

    void showMessage(String text);
}
