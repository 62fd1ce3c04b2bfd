package app.access;

import javax.inject.Inject;

/**
 * Helper that Utils hands out through getBeHelper(); no caller uses a member of it yet.
 */
public class AccessHelper {

    @Inject
    public AccessHelper() {
    }
}
