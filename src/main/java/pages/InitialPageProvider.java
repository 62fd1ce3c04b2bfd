package pages;

/**
 * The page that a pager of setup instructions opens on: the first one.
 */
public class InitialPageProvider {

    public int getInitialPage() {
        return 0;
    }
}
