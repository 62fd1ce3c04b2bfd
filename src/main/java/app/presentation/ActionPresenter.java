package app.presentation;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Presenter for action selection.
 */
public interface ActionPresenter extends ViewAttachable<ActionView> {
    /**
     * Load actions for device.
     *
     * @param uuid        Device UUID
     * @param actionValue Selected action value.
     * @param cache       Update cache
     */
    void loadActions(final String uuid, final String actionValue,
                     final boolean cache);

    /**
     * Select action.
     *
     * @param index index
     */
    void selectAction(final int index);
}
