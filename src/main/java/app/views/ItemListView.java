package app.views;

import app.model.Item;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

/**
 * Item list view.
 */
public interface ItemListView extends MvpView {

    /**
     * Show items.
     * @param items Items.
     * @param closed closed flag.
     */
    void showItems(List<Item> items, boolean closed);
}
