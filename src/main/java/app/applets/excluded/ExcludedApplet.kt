package app.applets.excluded

/**
 * Marks an applet provider whose applet is not offered in the selection list; it is still
 * searched when an applet of its type is looked up.
 */
interface ExcludedApplet
