package dragdrop;

/**
 * Told when a dragged device card or row has been let go, so the new order can be kept.
 */
public interface ReleaseListener {
    void onReleased();
}
