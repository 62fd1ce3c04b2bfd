/*
 * Assigns a DeviceHighlighter directly to the package-visible touchHelper field of a
 * ToggleViewHolder, as a member-injection helper within the same package.
 */
package app.dashboard;

import dagger.MembersInjector;
import ui.highlight.DeviceHighlighter;

public final class ToggleViewHolderInjector {
  public static void injectTouchHelper(DashboardAdapter.ToggleViewHolder instance, DeviceHighlighter touchHelper) {
    instance.touchHelper = touchHelper;
  }
}
