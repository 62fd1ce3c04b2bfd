/*
 * Gathers resource ids behind one class: every view id comes in by inheritance from R.id, while
 * the static fields below copy string ids so that callers can write ResourceIds.name for text too.
 * The nested classes each extend another R class, so ResourceIds.ColorIds, ResourceIds.StringIds
 * and the rest give qualified access to those tables without further imports. Every value is fixed
 * when the resources are compiled, and nothing here holds state.
 */
package app.resources;

/** The app's view ids (R.id) under the name that callers use, and R's other classes under the nested names that callers use. */
public final class ResourceIds extends de.meldalio.smarthomeb2c.R.id {
    /**
     * Each field below copies an R.string id, so pass it to getString or setText, not to
     * findViewById. Java lets a subclass field hide an inherited one of the same name, so if a
     * string here shares its name with an R.id entry, ResourceIds.name yields the string id.
     */
    public static final int supportForumTitle = de.meldalio.smarthomeb2c.R.string.supportForumTitle;
    public static final int helpPageTitle = de.meldalio.smarthomeb2c.R.string.helpPageTitle;
    public static final int irrigationTitle = de.meldalio.smarthomeb2c.R.string.irrigationTitle; // GardenDevicePageFactory
    public static final int moistureSensorTitle = de.meldalio.smarthomeb2c.R.string.moistureSensorTitle; // GardenDevicePageFactory
    public static final int mowerTitle = de.meldalio.smarthomeb2c.R.string.mowerTitle; // GardenDevicePageFactory
    public static final int label_camera = de.meldalio.smarthomeb2c.R.string.label_camera; // AnnouncerResourceMapper
    public static final int label_light = de.meldalio.smarthomeb2c.R.string.label_light; // AnnouncerResourceMapper
    public static final int label_siren = de.meldalio.smarthomeb2c.R.string.label_siren; // AnnouncerResourceMapper
    public static final int label_sound = de.meldalio.smarthomeb2c.R.string.label_sound; // AnnouncerResourceMapper
    /**
     * Renaming or deleting one of these strings in the resources removes its R.string field, so
     * the build fails on the matching line here rather than at run time.
     */
    public static final int agreementsErrorMessage = de.meldalio.smarthomeb2c.R.string.agreementsErrorMessage; // UserAgreementViewModel
    public static final int commonErrorGeneric = de.meldalio.smarthomeb2c.R.string.commonErrorGeneric; // ProfileNameValidationResult
    public static final int commonLabelSuccess = de.meldalio.smarthomeb2c.R.string.commonLabelSuccess; // ProfileNameValidationResult
    public static final int heatingProfileNameDuplicateInfo = de.meldalio.smarthomeb2c.R.string.heatingProfileNameDuplicateInfo; // ProfileNameValidationResult
    public static final int heatingProfileNameEmptyInfo = de.meldalio.smarthomeb2c.R.string.heatingProfileNameEmptyInfo; // ProfileNameValidationResult
    public static final int actionSelectionTitle = de.meldalio.smarthomeb2c.R.string.actionSelectionTitle; // AutomationsActionSelectionFragment
    public static final int groupingAlertConfirm = de.meldalio.smarthomeb2c.R.string.groupingAlertConfirm; // AutomationsActionSelectionFragment
    public static final int groupingAlertHide = de.meldalio.smarthomeb2c.R.string.groupingAlertHide; // AutomationsActionSelectionFragment
    public static final int groupingAlertMessage = de.meldalio.smarthomeb2c.R.string.groupingAlertMessage; // AutomationsActionSelectionFragment
    public static final int concurrentLimitReached = de.meldalio.smarthomeb2c.R.string.concurrentLimitReached; // a message (IrrigationDeviceUpdater)
    /**
     * The dashboard, automation, alarm, profile and scene texts below carry no note of their
     * users, so find callers by the field name before renaming one.
     */
    public static final int dashboardAppletHeatingTitle = de.meldalio.smarthomeb2c.R.string.dashboardAppletHeatingTitle;
    public static final int dashboardAppletHeatingDescription = de.meldalio.smarthomeb2c.R.string.dashboardAppletHeatingDescription;
    public static final int heatingApproveActivationHeatingInactive = de.meldalio.smarthomeb2c.R.string.heatingApproveActivationHeatingInactive;
    public static final int system_room_name = de.meldalio.smarthomeb2c.R.string.system_room_name;
    public static final int defaultAutomationNameFormat = de.meldalio.smarthomeb2c.R.string.defaultAutomationNameFormat;
    public static final int automation_timing_header = de.meldalio.smarthomeb2c.R.string.automation_timing_header;
    public static final int automation_timing_description = de.meldalio.smarthomeb2c.R.string.automation_timing_description;
    public static final int profile_title = de.meldalio.smarthomeb2c.R.string.profile_title;
    public static final int alarm_title = de.meldalio.smarthomeb2c.R.string.alarm_title;
    public static final int alarm_situation_description = de.meldalio.smarthomeb2c.R.string.alarm_situation_description;
    public static final int alarm_situation_description_alt = de.meldalio.smarthomeb2c.R.string.alarm_situation_description_alt;
    public static final int profile_description = de.meldalio.smarthomeb2c.R.string.profile_description;
    public static final int profile_description_alt = de.meldalio.smarthomeb2c.R.string.profile_description_alt;
    public static final int scene_on_description = de.meldalio.smarthomeb2c.R.string.scene_on_description;
    public static final int scene_off_description = de.meldalio.smarthomeb2c.R.string.scene_off_description;
    /**
     * The energy strings are plain ids like the rest; each field holds only the id, and any
     * placeholder filling happens where a caller resolves it with getString.
     */
    public static final int energy_unit_kilo = de.meldalio.smarthomeb2c.R.string.energy_unit_kilo;
    public static final int energy_unit_base = de.meldalio.smarthomeb2c.R.string.energy_unit_base;
    public static final int energy_no_devices = de.meldalio.smarthomeb2c.R.string.energy_no_devices;
    public static final int energy_no_values = de.meldalio.smarthomeb2c.R.string.energy_no_values;
    public static final int power_unit = de.meldalio.smarthomeb2c.R.string.power_unit;
    public static final int energy_one_device = de.meldalio.smarthomeb2c.R.string.energy_one_device;
    public static final int energy_device_count = de.meldalio.smarthomeb2c.R.string.energy_device_count;
    public static final int energy_total_format = de.meldalio.smarthomeb2c.R.string.energy_total_format;
    public static final int energy_current_format = de.meldalio.smarthomeb2c.R.string.energy_current_format;
    public static final int energy_summary = de.meldalio.smarthomeb2c.R.string.energy_summary;
    /**
     * These two state texts and state_all further down are three separate ids; a caller that picks
     * one by state does that mapping itself.
     */
    public static final int state_disconnected = de.meldalio.smarthomeb2c.R.string.state_disconnected;
    public static final int state_connected = de.meldalio.smarthomeb2c.R.string.state_connected;
    public static final int energy_title = de.meldalio.smarthomeb2c.R.string.energy_title;
    public static final int energy_description = de.meldalio.smarthomeb2c.R.string.energy_description;
    public static final int state_all = de.meldalio.smarthomeb2c.R.string.state_all;
    public static final int energy_state_total = de.meldalio.smarthomeb2c.R.string.energy_state_total;
    public static final int energy_state_current = de.meldalio.smarthomeb2c.R.string.energy_state_current;
    /**
     * Resolving these ids yields text in the device locale, so the same field can give different
     * strings on different devices.
     */
    public static final int heatingAdditionalProfileName = de.meldalio.smarthomeb2c.R.string.heatingAdditionalProfileName;
    public static final int heatingProfileNameAuto = de.meldalio.smarthomeb2c.R.string.heatingProfileNameAuto;
    public static final int heatingProfileNameAway = de.meldalio.smarthomeb2c.R.string.heatingProfileNameAway;
    /**
     * The shutter texts for open, partially open and closed are three separate ids; any rule for
     * choosing among them lives with the caller, not in this class.
     */
    public static final int shutterTitle = de.meldalio.smarthomeb2c.R.string.shutterTitle;
    public static final int shutterStateOpen = de.meldalio.smarthomeb2c.R.string.shutterStateOpen;
    public static final int shutterSubtitle = de.meldalio.smarthomeb2c.R.string.shutterSubtitle;
    public static final int shutterChipAll = de.meldalio.smarthomeb2c.R.string.shutterChipAll;
    public static final int shutterStatePartiallyOpen = de.meldalio.smarthomeb2c.R.string.shutterStatePartiallyOpen;
    public static final int shutterStateClosed = de.meldalio.smarthomeb2c.R.string.shutterStateClosed;
    public static final int deviceStateOffline = de.meldalio.smarthomeb2c.R.string.deviceStateOffline;
    public static final int chipDeviceCount = de.meldalio.smarthomeb2c.R.string.chipDeviceCount;
    public static final int COMING_HOME = de.meldalio.smarthomeb2c.R.string.COMING_HOME;
    public static final int wiz_wifi_password_title = de.meldalio.smarthomeb2c.R.string.wiz_wifi_password_title;
    public static final int wiz_wifi_password_message = de.meldalio.smarthomeb2c.R.string.wiz_wifi_password_message;
    /**
     * The remove-action dialog's cancel, confirm and message texts are three ids, so changing a
     * dialog text means editing the resource, not this class.
     */
    public static final int removeActionDialogCancel = de.meldalio.smarthomeb2c.R.string.removeActionDialogCancel; // SwitchDevicesFragment
    public static final int removeActionDialogConfirm = de.meldalio.smarthomeb2c.R.string.removeActionDialogConfirm; // SwitchDevicesFragment
    public static final int removeActionDialogMessage = de.meldalio.smarthomeb2c.R.string.removeActionDialogMessage; // SwitchDevicesFragment

    /**
     * Within ResourceIds, these nested classes shadow the top-level classes of the same simple
     * name in this package (ColorIds, DimenIds, LayoutIds, PluralIds and StyleableAttrs). Code
     * outside reaches them only as ResourceIds.ColorIds and so on. This ColorIds adds different
     * background ids from the top-level one.
     */
    public static class ColorIds extends de.meldalio.smarthomeb2c.R.color {
        /**
         * Like the extra fields of the top-level ColorIds, these two copy R.drawable ids, so use
         * them where a drawable resource is expected.
         */
        public static final int burglar_alarm_background = de.meldalio.smarthomeb2c.R.drawable.burglar_alarm_background;
        public static final int idle_background = de.meldalio.smarthomeb2c.R.drawable.idle_background;
    }

    /**
     * DimenIds, DrawableIds and LayoutIds add no fields; each only inherits its R class, so a
     * field reached through it equals the plain R field.
     */
    public static class DimenIds extends de.meldalio.smarthomeb2c.R.dimen {
    }

    public static class DrawableIds extends de.meldalio.smarthomeb2c.R.drawable {
    }

    public static class LayoutIds extends de.meldalio.smarthomeb2c.R.layout {
    }

    /**
     * StringIds, ResourceIds2 and StringResources all extend R.string with no fields of their own,
     * so the same string id is reachable under each of these three names.
     */
    public static class StringIds extends de.meldalio.smarthomeb2c.R.string {
    }

    /**
     * These fields are positions inside styleable arrays, not resource ids. Read them from the
     * TypedArray that obtainStyledAttributes returns for the matching array, such as
     * R.styleable.customPicker; that array's name is the part before the underscore in each source
     * field.
     */
    public static class StyleableAttrs extends de.meldalio.smarthomeb2c.R.styleable {
        /**
         * Passing one of these positions to a TypedArray built from another styleable array reads
         * whatever attribute sits at that position there.
         */
        public static final int customPickerItemHeight = de.meldalio.smarthomeb2c.R.styleable.customPicker_customPickerItemHeight;
        public static final int customPickerItemPaddingLeft = de.meldalio.smarthomeb2c.R.styleable.customPicker_customPickerItemPaddingLeft;
        public static final int customPickerUnselectedItemTextSize = de.meldalio.smarthomeb2c.R.styleable.customPicker_customPickerUnselectedItemTextSize;
        public static final int customPickerSelectedItemTextSize = de.meldalio.smarthomeb2c.R.styleable.customPicker_customPickerSelectedItemTextSize;
        public static final int customPickerItemFont = de.meldalio.smarthomeb2c.R.styleable.customPicker_customPickerItemFont;
        public static final int customPickerDefaultTextColor = de.meldalio.smarthomeb2c.R.styleable.customPicker_customPickerDefaultTextColor;
        public static final int customPickerSelectedTextColor = de.meldalio.smarthomeb2c.R.styleable.customPicker_customPickerSelectedTextColor;
        public static final int customPickerSelectedItemColor = de.meldalio.smarthomeb2c.R.styleable.customPicker_customPickerSelectedItemColor;
        public static final int customPickerUnselectedItemColor = de.meldalio.smarthomeb2c.R.styleable.customPicker_customPickerUnselectedItemColor;
        public static final int customPickerItemGravity = de.meldalio.smarthomeb2c.R.styleable.customPicker_customPickerItemGravity;
        /**
         * The columnPlate9 trio reads title, subtitle and icon from the columnPlate9 array. The
         * customBigIconLayout and customMenuItem fields below each need their own arrays in the
         * same way.
         */
        public static final int columnPlate9Icon = de.meldalio.smarthomeb2c.R.styleable.columnPlate9_columnPlate9Icon;
        public static final int columnPlate9Title = de.meldalio.smarthomeb2c.R.styleable.columnPlate9_columnPlate9Title;
        public static final int columnPlate9Subtitle = de.meldalio.smarthomeb2c.R.styleable.columnPlate9_columnPlate9Subtitle;
        public static final int customBigIconLayoutTitle = de.meldalio.smarthomeb2c.R.styleable.customBigIconLayout_customBigIconLayoutTitle;
        public static final int customBigIconLayoutSubtitle = de.meldalio.smarthomeb2c.R.styleable.customBigIconLayout_customBigIconLayoutSubtitle;
        public static final int customBigIconLayoutIcon = de.meldalio.smarthomeb2c.R.styleable.customBigIconLayout_customBigIconLayoutIcon;
        public static final int customBigIconLayoutIconFont = de.meldalio.smarthomeb2c.R.styleable.customBigIconLayout_customBigIconLayoutIconFont;
        public static final int customMenuItemTitle = de.meldalio.smarthomeb2c.R.styleable.customMenuItem_customMenuItemTitle;
        public static final int customMenuItemIcon = de.meldalio.smarthomeb2c.R.styleable.customMenuItem_customMenuItemIcon;
        public static final int customMenuItemSeparator = de.meldalio.smarthomeb2c.R.styleable.customMenuItem_customMenuItemSeparator;
    }

    /**
     * PluralIds ids go to getQuantityString with a count, which picks the form for that number in
     * the current locale.
     */
    public static class PluralIds extends de.meldalio.smarthomeb2c.R.plurals {
    }

    public static class ResourceIds2 extends de.meldalio.smarthomeb2c.R.string {
    }

    /**
     * ViewIds inherits the same R.id table as ResourceIds itself but lacks the string fields
     * declared above. So a name hidden above by a string field yields the view id through ViewIds.
     */
    public static class ViewIds extends de.meldalio.smarthomeb2c.R.id {
    }

    public static class StringResources extends de.meldalio.smarthomeb2c.R.string {
    }
}
