/*
 * Supplies localized UI text by reading string and array resources through the Context given at
 * construction, including some that fill placeholders or join a count with a unit. Most methods
 * are single lookups by a fixed resource ID, and the overridden ones satisfy ImageLoader and
 * HomeStrings. The static helper finds strings by resource name through the application singleton
 * instead of the stored Context.
 */
package app.resources;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import de.meldalio.smarthomeb2c.commons.BraderoApplication;

import java.util.Locale;

public class StringResources implements ImageLoader, HomeStrings {
    /**
     * Every instance lookup goes through this Context, so the language follows its resource
     * configuration.
     */
    private Context context;

    public StringResources(Context context) {
        this.context = context;
    }

    public String getString(int id) {
        return context.getString(id);
    }

    /**
     * The arguments fill the resource's format placeholders in order.
     */
    public String getFormattedString(int id, Object... arguments) {
        return context.getString(id, arguments);
    }

    public String getPrefixedMessage(String message) {
        return context.getString(ResourceIds2.prefixed_message, message);
    }

    public String getDefaultLabel() {
        return context.getString(ResourceIds2.default_label);
    }

    public String getHomeLabel() {
        return context.getString(ResourceIds2.home_label);
    }

    @Override
    public String[] getWeekdayNames() {
        // An array resource, so its order and length come from the resource file.
        return context.getResources().getStringArray(ArrayIds.weekday_names);
    }

    public String getCountWithSecondaryUnit(int count) {
        // Fills the count placeholder, then appends a space and the secondary unit; count 3 gives
        // the formatted count text, a space, then the unit text.
        return context.getString(ResourceIds2.count_value, count) + " " + context.getString(ResourceIds2.secondary_unit);
    }

    public String getCountWithPrimaryUnit(int count) {
        return context.getString(ResourceIds2.count_value, count) + " " + context.getString(ResourceIds2.primary_unit);
    }

    public String getEmptyHint() {
        return context.getString(ResourceIds2.empty_hint);
    }

    public String getSaveLabel() {
        return context.getString(ResourceIds2.save_label);
    }

    public String getConfirmLabel() {
        return context.getString(ResourceIds2.confirm_label);
    }

    public String getNamedMessage(String target) {
        return context.getString(ResourceIds2.named_message, target);
    }

    public String getTitleLabel() {
        return context.getString(ResourceIds2.title_label);
    }

    public String getSubtitle() {
        return context.getString(ResourceIds2.subtitle);
    }

    public String getUpperCaseMessage(String message) {
        // toUpperCase() runs with the default locale before substitution; a null message throws.
        return context.getString(ResourceIds2.upper_case_message, message.toUpperCase());
    }

    public String getSettingsLabel() {
        return context.getString(ResourceIds2.settings_label);
    }

    public String getNoneLabel() {
        return context.getString(ResourceIds2.none_label);
    }

    public String getBackLabel() {
        return context.getString(ResourceIds2.back_label);
    }

    public String getNextLabel() {
        return context.getString(ResourceIds2.next_label);
    }

    /**
     * The comparison is case-sensitive: exactly "SYSTEM" becomes the localized system name, while
     * any other value, "system" included, is returned as given.
     */
    public String resolveSystemName(String name) {
        return "SYSTEM".equals(name) ? getSystemName() : name;
    }

    public String getEditLabel() {
        return context.getString(ResourceIds2.edit_label);
    }

    public String getHeaderLabel() {
        return context.getString(ResourceIds2.header_label);
    }

    @Override
    public String getSystemLabel() {
        return context.getString(ResourceIds2.system_label);
    }

    public String getTipLabel() {
        return context.getString(ResourceIds2.tip_label);
    }

    public String getPromptLabel() {
        return context.getString(ResourceIds2.prompt_label);
    }

    public String getWelcomeLabel() {
        return context.getString(ResourceIds2.welcome_label);
    }

    @Override
    public String getDeviceLabel() {
        return context.getString(ResourceIds2.device_label);
    }

    public String getCancelLabel() {
        return context.getString(ResourceIds2.cancel_label);
    }

    public String getOkLabel() {
        return context.getString(ResourceIds2.ok_label);
    }

    public String formatWithArgument(String message) {
        // Formats with String.format in the default locale instead of passing the argument to
        // getString.
        return String.format(context.getString(ResourceIds2.argument_format), message);
    }

    /**
     * Suppresses lint's format-string check for this resource.
     */
    @SuppressLint("StringFormatInvalid")
    public String getUnknownDeviceMessage(String message) {
        return context.getString(ResourceIds2.unknown_device_message, message);
    }

    public String getAllLabel() {
        return context.getString(ResourceIds2.all_label);
    }

    public String getDeleteLabel() {
        return context.getString(ResourceIds2.delete_label);
    }

    public String getDoneLabel() {
        return context.getString(ResourceIds2.done_label);
    }

    public String getRetryLabel() {
        return context.getString(ResourceIds2.retry_label);
    }

    public String getLoadingLabel() {
        return context.getString(ResourceIds2.loading_label);
    }

    /**
     * Unlike getCountWithSecondaryUnit, the count goes through count_format with String.format in
     * the default locale; a space and the secondary unit follow.
     */
    public String formatCountWithSecondaryUnit(int count) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.count_format), count) + " "
                + context.getString(ResourceIds2.secondary_unit);
    }

    public String formatCountWithPrimaryUnit(int count) {
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.count_format), count) + " "
                + context.getString(ResourceIds2.primary_unit);
    }

    public String getUnitLabel() {
        return context.getString(ResourceIds2.unit_label);
    }

    public String getPrimaryUnit() {
        return context.getString(ResourceIds2.primary_unit);
    }

    @Override
    public String getSystemName() {
        return context.getString(ResourceIds2.system_name);
    }

    public String getSundownOffsetLabel(String offset) {
        return context.getString(ResourceIds2.sundown_offset_label, offset);
    }

    public String getSunriseOffsetLabel(String offset) {
        return context.getString(ResourceIds2.sunrise_offset_label, offset);
    }

    public String getAlarmCountLabel() {
        return context.getString(ResourceIds2.alarm_count_label);
    }

    public String getComingHomeSubtitle(String text) {
        return context.getString(ResourceIds2.coming_home_subtitle, text);
    }

    public String getSecurityActiveText() {
        return context.getString(ResourceIds2.security_active_text);
    }

    public String getSecurityInactiveText() {
        return context.getString(ResourceIds2.security_inactive_text);
    }

    @Override
    public String getSystemRoomName() {
        // The room name and the system name are the same text.
        return getSystemName();
    }

    @Override
    public String getHomeStateTitle() {
        return context.getString(ResourceIds2.home_state_title);
    }

    @Override
    public String getAtHomeText() {
        return context.getString(ResourceIds2.at_home_title);
    }

    @Override
    public String getAtHomeSecondaryText() {
        return context.getString(ResourceIds2.at_home_secondary_text);
    }

    @Override
    public String getAtHomeTertiaryText() {
        return context.getString(ResourceIds2.at_home_tertiary_text);
    }

    @Override
    public String getAwayText() {
        return context.getString(ResourceIds2.away_title);
    }

    @Override
    public String getAwaySecondaryText() {
        return context.getString(ResourceIds2.away_secondary_text);
    }

    @Override
    public String getAwayTertiaryText() {
        return context.getString(ResourceIds2.away_tertiary_text);
    }

    /**
     * page is zero-based: page 0 with total 4 gives the page label followed by " 1/4".
     */
    public String formatPageOfTotal(int page, int total) {
        return String.format(Locale.getDefault(), "%s %d/%d",
                context.getString(ResourceIds2.page_label), page + 1, total);
    }

    public String getSecondaryUnit() {
        return context.getString(ResourceIds2.secondary_unit);
    }

    public String getRepeatLabel() {
        return context.getString(ResourceIds2.repeat_label);
    }

    public String formatDurationLabel(int minutes) {
        // minutes fills the duration format in the default locale.
        return String.format(Locale.getDefault(), context.getString(ResourceIds2.duration_label), minutes);
    }

    public String getWrappedMessage(String wrap) {
        return context.getString(ResourceIds2.wrapped_message, wrap);
    }

    public String getAddLabel() {
        return context.getString(ResourceIds2.add_label);
    }

    @Override
    public String getOnLabel() {
        return context.getString(ResourceIds2.on_label);
    }

    @Override
    public String getOffLabel() {
        return context.getString(ResourceIds2.off_label);
    }

    @Override
    public String getFooterLabel() {
        return context.getString(ResourceIds2.footer_label);
    }

    @Override
    public String getStateLabel() {
        return context.getString(ResourceIds2.state_label);
    }

    public String getPersonalRecommendationsTitle() {
        return context.getString(ResourceIds2.personal_recommendations_title);
    }

    public String getNotificationsTitle() {
        return context.getString(ResourceIds2.notifications_title);
    }

    public String getHelpLabel() {
        return context.getString(ResourceIds2.help_label);
    }

    public String getErrorLabel() {
        return context.getString(ResourceIds2.error_label);
    }

    public String getNoticeLabel() {
        return context.getString(ResourceIds2.notice_label);
    }

    @Override
    public String getTimeLabel() {
        return context.getString(ResourceIds2.time_label);
    }

    public String getInfoLabel() {
        return context.getString(ResourceIds2.info_label);
    }

    public String getCloseLabel() {
        return context.getString(ResourceIds2.close_label);
    }

    public String getSummaryMessage(String first, String second) {
        return context.getString(ResourceIds2.summary_message, first, second);
    }

    public String getWarningMessage(String message) {
        return context.getString(ResourceIds2.warning_message, message);
    }

    public String getInfoMessage(String message) {
        return context.getString(ResourceIds2.info_message, message);
    }

    public String getAlertMessage(String message) {
        return context.getString(ResourceIds2.alert_message, message);
    }

    public String getDetailMessage(String first, String second) {
        return context.getString(ResourceIds2.detail_message, first, second);
    }

    public String getPairMessage(String first, String second) {
        return context.getString(ResourceIds2.pair_message, first, second);
    }

    // Looks up a string resource by its name; yields an empty string if it does not exist.
    public static String getStringByResourceName(String resourceName) {
        int resId;
        try {
            // Uses the application singleton, so this works without any StringResources instance.
            BraderoApplication app = BraderoApplication.getInstance();
            String packageName = app.getPackageName();
            // getIdentifier returns 0 when no string has that name; getString(0) then throws
            // Resources.NotFoundException, which is caught below.
            resId = app.getResources().getIdentifier(resourceName, "string", packageName);
            return BraderoApplication.getInstance().getString(resId);
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }
}
