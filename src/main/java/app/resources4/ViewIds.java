/*
 * Gathers fifteen view ids from R.id into public static, non-final ints, copied when this class
 * initializes; reassigning one of them changes only what later readers of this class see, not the
 * R.id value.
 */
package app.resources4;

public final class ViewIds {
    public static int viewId1 = R.id.id;
    public static int viewId2 = R.id.appbar;
    public static int viewId3 = R.id.toolbar;
    public static int viewId4 = R.id.view_pager;
    public static int viewId5 = R.id.tabs;
    public static int viewId6 = R.id.container;
    public static int viewId7 = R.id.navigation;
    public static int viewId8 = R.id.swipeRefreshLayout;
    public static int viewId9 = R.id.user_value;
    public static int viewId10 = R.id.passwordText;
    public static int viewId11 = R.id.cloudText;
    public static int viewId12 = R.id.login;
    public static int viewId13 = R.id.status_text_view;
    public static int viewId14 = R.id.list_devices;
    public static int viewId15 = R.id.image_thumbnail;
}
