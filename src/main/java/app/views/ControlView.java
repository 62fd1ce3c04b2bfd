package app.views;

import app.model.Item;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

/**
 * View with input controls.
 */
public interface ControlView extends MvpView {

    /**
     * Show volume.
     *
     * @param visible visibility
     * @param full volume value
     * @param selected selection
     */
    void showVolume(boolean visible, int full, boolean selected);

    /**
     * Show empty state.
     */
    void showEmptyState();

    /**
     * Set powered toggle.
     *
     * @param selected toggle selection
     */
    void showPowered(boolean selected);

    /**
     * Set muted toggle.
     *
     * @param selected toggle selection
     */
    void showMuted(boolean selected);

    /**
     * Set toggles enabled.
     *
     * @param enabled is enabled
     */
    void showEnabled(boolean enabled);

    /**
     * Set toggles selected.
     *
     * @param selected is selected
     */
    void showSelected(boolean selected);

    /**
     * Set progress.
     *
     * @param progress progress value
     */
    void showProgress(float progress);


    /**
     * Set toggles selection.
     *
     * @param powered powered
     * @param muted muted
     */
    void showToggles(boolean powered, boolean muted);

    /**
     * Show error.
     */
    void showError();

    /**
     * Set item list.
     *
     * @param items items
     */
    void showItemList(List<Item> items);

    /**
     * Show busy view.
     * @param busy busy or not.
     */
    void showBusy(boolean busy);

    /**
     * Show favourite.
     * @param favourite favourite
     */
    void showFavourite(boolean favourite);
}
