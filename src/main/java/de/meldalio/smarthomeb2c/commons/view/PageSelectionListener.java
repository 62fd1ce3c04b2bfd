package de.meldalio.smarthomeb2c.commons.view;

/**
 * Handle page selection.
 */
public interface PageSelectionListener {

    /**
     * Called with the position of the page that was selected.
     */
    void onPageSelected(int position);
}
