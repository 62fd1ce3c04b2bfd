/*
 * Tags each list row with the layout kind it needs: header or device.
 */
package app.items;

public enum ViewType {
    HEADER_VIEW_TYPE,
    DEVICE_VIEW_TYPE
}
