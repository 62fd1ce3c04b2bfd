package de.meldalio.smarthomeb2c.commons.view;

/**
 * Page selection listener that is also told about animated page changes.
 */
public interface AnimatedPageListener extends PageSelectionListener {

    /**
     * Called when the page changed with an animation.
     */
    void onPageChangedAnimated(int position, boolean init_selected);
}
