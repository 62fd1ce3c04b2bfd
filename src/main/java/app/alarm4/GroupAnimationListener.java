/*
 * Tracks one group's toggle animation for SensorListAdapter: while it runs, the adapter's
 * animating flag blocks further group taps, and once it ends the flag is cleared and the
 * ToggleListener gets the group name and the opposite of expandAll.
 */
package app.alarm4;

import android.view.animation.Animation;

class GroupAnimationListener implements Animation.AnimationListener {
    final SensorListAdapter adapter;
    final String groupName;

    GroupAnimationListener(SensorListAdapter adapter, String groupName) {
        this.adapter = adapter;
        this.groupName = groupName;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        adapter.setAnimating(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.setAnimating(false);
        // The report is posted to the list view's queue, so it runs after this end callback has
        // returned.
        adapter.getListView().post(
            () -> this.notifyGroupToggled(groupName));
    }

    private void notifyGroupToggled(String name) {
        adapter.getListener().onToggleChanged(
                name,
                !adapter.isExpandAll());
    }
}
