package app.resources;

/** The app's layouts (R.layout) under the name that callers use. */
public final class LayoutIds extends de.meldalio.smarthomeb2c.R.layout {
    // The dashboard's device list (app.dashboard.DeviceListAdapter) and the heating day copy (DayCheckAdapter) name
    // these layouts so; data binding finds a layout's binding by the layout's own id, so these are the layouts' ids,
    // not aliases of their own.
    public static final int itemRoomHeader = item_device_list_room_header;
    public static final int itemToggleDevice = device_toggle_item;
    public static final int itemActionDevice = device_action_item;
    public static final int itemSimpleDevice = device_simple_item;
    public static final int itemMultiDevice = item_multi_device;
    public static final int itemGroupToggleDevice = physic_device_toggle_item;
    // A group's action row casts its binding to CardItemBindingBase, which the mapper builds for physic_device_simple_item.
    public static final int itemGroupActionDevice = physic_device_simple_item;
    public static final int itemGroupSimpleDevice = physic_device_action_item;
    public static final int checkBoxLabelItem = item_copy_day;
    // Data-bound layouts that screens inflate under these names; the binding mapper knows them under the layouts' own names.
    public static final int fragment_voice_settings = voice_settings_fragment;
    public static final int fragment_buttons = gardena_mower_details_fragment;
    public static final int switch_device = switch_device_fragment;
    public static final int item_level_fragment = item_device_levelb_fragment;
    public static final int list_item_base = heating_copy_room_fragment;
    public static final int card_details = monitor_item;
    public static final int remote_dashboard_fragment = favorites_selection;
    // RecyclerListBinding2, the wall-button action chooser's list, with the chooser's toolbar.
    public static final int recyclerList = switch_device_actions;
}
