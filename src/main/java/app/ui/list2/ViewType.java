/*
 * Three kinds of list item view; HeaderItem returns HEADER_VIEW_TYPE.
 */
package app.ui.list2;

public enum ViewType {
    HEADER_VIEW_TYPE,
    TIME_PICKER_VIEW_TYPE,
    DAY_PICKER_VIEW_TYPE
}
