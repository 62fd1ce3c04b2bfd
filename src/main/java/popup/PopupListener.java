package popup;

/**
 * Told when the user follows the link that an in-app help popup shows.
 */
public interface PopupListener {

    void onLinkClicked();
}
