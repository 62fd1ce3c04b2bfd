/*
 * Callbacks for a popup being shown or dismissed, and for a help topic's PopupWindow being
 * anchored.
 */
package app.listeners2;

import android.widget.PopupWindow;

import ui.helppopup.HelpPopupController.HelpTopic;

public interface PopupListener {

    void onShow();

    void onDismiss();

    void onPopupAnchored(HelpTopic topic, PopupWindow popup);
}
