/*
 * Lists the kinds of item a widget can show; scenes are the only kind.
 */
package de.meldalio.smarthomeb2c.commons.widget;

public enum WidgetItemType {

    SCENE
}
