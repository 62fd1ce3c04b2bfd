/*
 * Renders each small home-screen widget according to login state, paired devices and the widget's
 * stored record, choosing a presence view, a scene-favorite view or an invalid view. onUpdate is
 * the entry point. It stores the ids and makes itself the target of one process-wide network
 * observer. When offline it schedules UpdateWidgetWhenOnline and stops; otherwise it builds fresh
 * RemoteViews per id, runs the matching display or setup method and pushes the result with
 * updateAppWidget. Every branch picks between a tablet layout that draws text as bitmaps and a
 * standard layout that uses text views, decided by a model check made once per process.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import resources.ResourceIds;
import resources.StringIds;
import app.di.storage.DataCacheHolder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.domain.db.model.PersistentSmallWidgetData;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.receiver.WidgetLoginBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.ui.SmallWidgetConfigurationActivity;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.uikit.customfontviews.Font;

import java.util.List;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * AppWidgetProvider receives broadcasts, so instance fields last only for one call; anything the
 * network observer needs later is reached through the static fields below.
 */
public class SmallWidget extends AppWidgetProvider {

    /**
     * Shared by every login PendingIntent, which all target the same receiver with request code 0,
     * so they resolve to one PendingIntent that each new call updates.
     */
    private static final String LOGIN_CLICK_BROADCAST = "de.meldalio.smarthome.WIDGET_LOGIN_CLICK";

    /**
     * Evaluated once at class load: true only when Build.MODEL equals this exact string, and then
     * every render uses the tablet layout and bitmap-drawn text.
     */
    private static final boolean isTTab = "Telekom Puls".equals(Build.MODEL);

    private static final Logger LOGGER = LoggerFactory.getLogger(SmallWidget.class);

    /**
     * Ids passed to the latest onUpdate on this instance; handleNetworkChange replays them, and
     * since they are stored before the null check a null call also clears them.
     */
    private int[] appWidgetIds;
    /**
     * Process-wide guard so observeForever is called at most once; it is never reset, so the
     * observer lives as long as the process.
     */
    private static boolean networkObserverRegistered;
    /**
     * Latest instance that passed onUpdate's null-id check; the shared observer forwards to it, so
     * it stays reachable after its own broadcast finishes.
     */
    private static SmallWidget networkWidget;
    /**
     * The injected context, not the onUpdate argument, is what handleNetworkChange passes back
     * into onUpdate.
     */
    @Inject
    Context context;
    @Inject
    PreferencesProvider preferencesProvider;
    @Inject
    HomePresence homePresence;
    @Inject
    NetworkManager networkManager;
    @Inject
    Utils utils;
    @Inject
    WidgetManager widgetManager;
    @Inject
    WidgetMapper favoriteMapper;
    @Inject
    IconRepository iconRepository;
    @Inject
    HasBoxDevices hasBoxDevices;
    @Inject
    UserLoggedIn userLoggedIn;

    public SmallWidget() {
        // Injection must come first because the observer registration below dereferences
        // networkManager.
        BraderoApplication.getInstance().getAppComponent().injectSmallWidget(this);

        // Every network state emission re-runs onUpdate with the ids of the last widget updated.
        // One observer serves all instances, since a new one is made for each broadcast.
        if (!networkObserverRegistered) {
            networkObserverRegistered = true;
            // The lambda reads the static field at each emission instead of capturing this, so it
            // always targets the instance that ran onUpdate most recently.
            networkManager.getNetworkState().observeForever(state -> {
                SmallWidget widget = networkWidget;
                if (widget != null) {
                    // Emissions arriving before any onUpdate has set networkWidget are dropped.
                    widget.handleNetworkChange(state);
                }
            });
        }
    }

    /**
     * This method changes the layout so that a "Invalid Widget" will be shown
     */
    private void displayInvalidWidget(Context context, RemoteViews views, int appWidgetId) {
        views.setViewVisibility(ResourceIds.homeIndicator, View.GONE);
        views.setImageViewResource(ResourceIds.widgetIcon, DrawableIds.iconInvalid);
        views.setViewVisibility(ResourceIds.widgetSubtitle, View.GONE);

        // Tablet branch shows the login button wired to the login receiver and draws the uppercase
        // title as a 22f bitmap; the standard branch greys the background and colours plain title
        // text.
        if(isTTab) {
            views.setViewVisibility(ResourceIds.loginButton, View.VISIBLE);
            Intent intentClick = new Intent(context, WidgetLoginBroadcastReceiver.class);
            intentClick.setAction(LOGIN_CLICK_BROADCAST);
            PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, getBroadcastFlags());
            views.setOnClickPendingIntent(ResourceIds.loginButton, pendingIntentClick);

            views.setImageViewBitmap(ResourceIds.widgetTitle, utils.getWidgetUtils().renderTextBitmap(context.getString(StringIds.widgetInvalid).toUpperCase(), 22f,
                ColorIds.textPrimary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_3)));
        } else {
            views.setInt(ResourceIds.widgetRoot, "setBackgroundResource", DrawableIds.backgroundInactive);
            views.setTextViewText(ResourceIds.widgetTitle, context.getString(StringIds.widgetInvalid));
            views.setTextColor(ResourceIds.widgetTitle, ContextCompat.getColor(context, ColorIds.textInvalid));
        }

        // On both layouts tapping the root opens configuration for this widget; using the widget
        // id as request code keeps one PendingIntent, with its own id extra, per widget instead of
        // one shared and overwritten.
        Intent intent = new Intent(context, SmallWidgetConfigurationActivity.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, intent, getBroadcastFlags());
        views.setOnClickPendingIntent(ResourceIds.widgetRoot, pendingIntent);
    }

    /**
     * Login state: hides the home indicator and shows the login icon and prompt; on tablets the
     * separate login button is hidden because the whole root becomes the login target below.
     */
    private void displayLogin(Context context, RemoteViews views) {
        views.setViewVisibility(ResourceIds.homeIndicator, View.GONE);
        views.setImageViewResource(ResourceIds.widgetIcon, DrawableIds.iconLogin);
        if(isTTab) {
            views.setViewVisibility(ResourceIds.loginButton, View.GONE);
            views.setImageViewResource(ResourceIds.widgetIcon, DrawableIds.iconLoginTab);

            views.setImageViewBitmap(ResourceIds.widgetTitle, utils.getWidgetUtils().renderTextBitmap(
                context.getString(StringIds.login).toUpperCase(), 22f, ColorIds.textPrimary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_3)));

            views.setImageViewBitmap(ResourceIds.widgetSubtitle, utils.getWidgetUtils().renderTextBitmap(
                context.getString(StringIds.loginHint), 19f, ColorIds.textSecondary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_1)));
        } else {
            views.setImageViewResource(ResourceIds.widgetIcon, DrawableIds.iconLogin);
            views.setInt(ResourceIds.widgetRoot, "setBackgroundResource", DrawableIds.backgroundInactive);
            views.setTextViewText(ResourceIds.widgetTitle, context.getString(StringIds.loginPrompt));
            views.setTextColor(ResourceIds.widgetTitle, ContextCompat.getColor(context, ColorIds.textLogin));
        }

        // Root tap goes to the login receiver on both layouts, replacing any root intent
        // getRemoteViews set.
        Intent intentClick = new Intent(context, WidgetLoginBroadcastReceiver.class);
        intentClick.setAction(LOGIN_CLICK_BROADCAST);
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, getBroadcastFlags());
        views.setOnClickPendingIntent(ResourceIds.widgetRoot, pendingIntentClick);
    }

    /**
     * Shown when logged in but no box devices are paired; the login button is made visible on both
     * layouts, while only the tablet branch attaches a click intent to it.
     */
    private void displayNoDevices(Context context, RemoteViews views) {
        views.setViewVisibility(ResourceIds.homeIndicator, View.GONE);
        views.setViewVisibility(ResourceIds.loginButton, View.VISIBLE);
        views.setImageViewResource(ResourceIds.widgetIcon, DrawableIds.iconInvalid);

        if(isTTab) {
            Intent intentClick = new Intent(context, WidgetLoginBroadcastReceiver.class);
            intentClick.setAction(LOGIN_CLICK_BROADCAST);
            PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, getBroadcastFlags());
            views.setOnClickPendingIntent(ResourceIds.loginButton, pendingIntentClick);

            views.setImageViewBitmap(ResourceIds.widgetTitle, utils.getWidgetUtils().renderTextBitmap(
                context.getString(StringIds.noDevicesTitle).toUpperCase(), 22f, ColorIds.textPrimary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_3)));

            views.setImageViewBitmap(ResourceIds.widgetSubtitle, utils.getWidgetUtils().renderTextBitmap(
                context.getString(StringIds.noDevicesHint), 19f, ColorIds.textSecondary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_1)));
        } else {
            views.setInt(ResourceIds.widgetRoot, "setBackgroundResource", DrawableIds.backgroundInactive);
            views.setTextViewText(ResourceIds.widgetTitle, context.getString(StringIds.noDevices));
            views.setTextColor(ResourceIds.widgetTitle, ContextCompat.getColor(context, ColorIds.textNoDevices));
        }

        // As in displayLogin, the root tap leads to the login receiver.
        Intent intentClick = new Intent(context, WidgetLoginBroadcastReceiver.class);
        intentClick.setAction(LOGIN_CLICK_BROADCAST);
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, getBroadcastFlags());
        views.setOnClickPendingIntent(ResourceIds.widgetRoot, pendingIntentClick);
    }

    /**
     * Only the presence path and a valid scene call this, so the login, no-devices and invalid
     * states leave placeholder and content visibility as the layout defines them.
     */
    private void displayWidgetContent(RemoteViews views) {
        // display the rest widget content
        views.setViewVisibility(ResourceIds.widgetPlaceholder, View.GONE);
        views.setViewVisibility(ResourceIds.widgetContent, View.VISIBLE);
    }

    /**
     * API 31 and up requires each PendingIntent to declare mutability, so FLAG_MUTABLE is added
     * there; FLAG_UPDATE_CURRENT on every level lets an equal intent replace earlier extras.
     */
    private int getBroadcastFlags() {
        return android.os.Build.VERSION.SDK_INT < 31 ? PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
    }

    /**
     * Called once per widget id in each update, so no view state carries over between renders; the
     * tablet layout starts with a bitmap login label and a root tap to the login receiver that
     * later methods may overwrite.
     */
    private RemoteViews getRemoteViews(Context context) {
        final RemoteViews views;

        if(isTTab) {
            views = new RemoteViews(context.getPackageName(), LayoutIds.smallWidgetTab);

            views.setImageViewBitmap(ResourceIds.loginButton,
                utils.getWidgetUtils().renderTextBitmap(context.getString(StringIds.login).toUpperCase(), 19f,
                    ColorIds.textPrimary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_1)));

            Intent intentClick = new Intent(context, WidgetLoginBroadcastReceiver.class);
            intentClick.setAction(LOGIN_CLICK_BROADCAST);
            PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, getBroadcastFlags());
            views.setOnClickPendingIntent(ResourceIds.widgetRoot, pendingIntentClick);
        } else {
            views = new RemoteViews(context.getPackageName(), LayoutIds.smallWidget);
        }

        return views;
    }

    /**
     * The flag is only logged; onUpdate runs in full and checks availability itself.
     */
    private void handleNetworkChange(boolean haveInternet) {
        LOGGER.info("SmallWidget network changed, haveInternet: " + haveInternet);

        // Replays the ids stored by this instance's last onUpdate; if those are null, onUpdate
        // stops at its null check.
        onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
    }

    /**
     * Finds cached records whose widget_id equals the id as text, for example id 42 binds "42";
     * the first match is used, and an empty result gives null so onUpdate shows the invalid
     * widget.
     */
    private PersistentSmallWidgetData retrieveWidgetData(Context context, int appWidgetId) {
        List<PersistentSmallWidgetData> widgetData = DataCacheHolder.getInstance(context, utils.getSentryHelper())
            .getSmallWidgetCache().find(new String[]{String.valueOf(appWidgetId)}, "widget_id=?");

        return widgetData.isEmpty() ? null : widgetData.get(0);
    }

    /**
     * Away state: tablet draws title and hint as bitmaps with the away icon; standard sets the
     * presence icon, plain title and the scene background.
     */
    private void setAwayStatus(Context context, RemoteViews views) {
        views.setViewVisibility(ResourceIds.homeIndicator, View.GONE);

        if(isTTab) {
            views.setViewVisibility(ResourceIds.loginButton, View.VISIBLE);
            views.setImageViewResource(ResourceIds.widgetIcon, DrawableIds.iconAwayTab);
            views.setImageViewBitmap(ResourceIds.widgetTitle, utils.getWidgetUtils().renderTextBitmap(
                context.getString(StringIds.presenceAway).toUpperCase(), 22f, ColorIds.textPrimary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_3)));

            views.setImageViewBitmap(ResourceIds.widgetSubtitle, utils.getWidgetUtils().renderTextBitmap(
                context.getString(StringIds.presenceHint), 19f, ColorIds.textSecondary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_1)));
        } else {
            views.setImageViewResource(ResourceIds.widgetIcon, DrawableIds.iconPresence);
            views.setTextViewText(ResourceIds.widgetTitle, context.getString(StringIds.presenceAway));
            views.setInt(ResourceIds.widgetRoot, "setBackgroundResource", ColorIds.backgroundScene);
        }
    }

    /**
     * Home state: the tablet uses INVISIBLE to keep the home indicator's space, standard shows it,
     * and standard keeps the active background onUpdate set.
     */
    private void setHomeStatus(Context context, RemoteViews views) {
        if(isTTab) {
            views.setViewVisibility(ResourceIds.loginButton, View.VISIBLE);
            views.setImageViewResource(ResourceIds.widgetIcon, DrawableIds.iconHomeTab);
            views.setViewVisibility(ResourceIds.homeIndicator, View.INVISIBLE);

            views.setImageViewBitmap(ResourceIds.widgetTitle, utils.getWidgetUtils().renderTextBitmap(
                context.getString(StringIds.presenceHome).toUpperCase(), 22f, ColorIds.textPrimary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_3)));

            views.setImageViewBitmap(ResourceIds.widgetSubtitle, utils.getWidgetUtils().renderTextBitmap(
                context.getString(StringIds.presenceHint), 19f, ColorIds.textSecondary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_1)));
        } else {
            views.setImageViewResource(ResourceIds.widgetIcon, DrawableIds.iconPresence);

            views.setViewVisibility(ResourceIds.homeIndicator, View.VISIBLE);
            views.setTextViewText(ResourceIds.widgetTitle, context.getString(StringIds.presenceHome));
        }

    }

    private void setupSceneWidget(RemoteViews views, Context context, PersistentSmallWidgetData widgetData, int appWidgetId) {
        // The record's label carries the scene id; the widget counts as valid only when the mapper
        // resolves it and the id is still in the favorite scenes.
        WidgetViewModel favorite = favoriteMapper.fromSceneId(widgetData.getLabel());
        if (favorite == null || !widgetManager.getFavoriteScenes().contains(widgetData.getLabel())) {
            // Scene favorite is missing or no longer a favorite - display invalid widget
            displayInvalidWidget(context, views, appWidgetId);
        } else {
            // Status comes from the favorite id text: any id containing "ON" reads as on, any
            // other as off.
            String sceneOnOrOffStatus = context.getString(favorite.getId().contains("ON") ?
                StringIds.sceneOn : StringIds.sceneOff);
            if(isTTab) {
                // The tablet puts the status into the title only for scenes with devices, so a
                // scene named "Evening" becomes "EVENING" followed by a space and the status
                // string.
                String sceneNameAndStatus = favorite.getName().toUpperCase();
                if(favorite.hasDevices()) {
                    sceneNameAndStatus += " " + sceneOnOrOffStatus;
                }

                views.setImageViewBitmap(ResourceIds.widgetTitle, utils.getWidgetUtils().renderTextBitmap(sceneNameAndStatus, 22f,
                    ColorIds.textPrimary, utils.getTypefaceProvider().getTypeface(Font.TEXT_STYLE_3)));

                // Tablet takes the icon from getIconResId, whereas the standard branch below uses
                // getIconTint as the image resource.
                views.setImageViewResource(ResourceIds.widgetIcon, iconRepository.getIconResId(favorite.getIconId()));

                views.setViewVisibility(ResourceIds.widgetSubtitle, View.GONE);
                views.setViewVisibility(ResourceIds.noDevicesLabel, favorite.hasDevices() ? View.GONE : View.VISIBLE);
            } else {
                views.setTextViewText(ResourceIds.widgetTitle, favorite.getName());

                // INVISIBLE rather than GONE keeps the subtitle's space when the scene has no
                // devices.
                views.setViewVisibility(ResourceIds.widgetSubtitle, favorite.hasDevices() ? View.VISIBLE : View.INVISIBLE);
                views.setViewVisibility(ResourceIds.noDevicesLabel, favorite.hasDevices() ? View.GONE : View.VISIBLE);
                views.setTextViewText(ResourceIds.widgetSubtitle, sceneOnOrOffStatus);

                views.setImageViewResource(ResourceIds.widgetIcon, iconRepository.getIconTint(favorite.getIconId()));
            }

            // Base background first; the in-progress and result checks below may override it, so
            // this must stay before them.
            views.setInt(ResourceIds.widgetRoot, "setBackgroundResource", ColorIds.backgroundScene);

            // Handle widget loading
            String lastCallId = preferencesProvider.getString("EXTRA_KEY_WIDGET_CALL_IN_PROGRESS_ID", null);
            // A stored in-progress id equal to this favorite swaps the icon for the progress view;
            // a null preference never matches because the favorite id is non-null.
            if (favorite.getId().equals(lastCallId)) {
                views.setViewVisibility(ResourceIds.widgetProgress, View.VISIBLE);
                views.setViewVisibility(ResourceIds.widgetIcon, View.INVISIBLE);
                views.setInt(ResourceIds.widgetRoot, "setBackgroundResource", ColorIds.backgroundCallInProgress);
            } else {
                views.setViewVisibility(ResourceIds.widgetProgress, View.GONE);
                views.setViewVisibility(ResourceIds.widgetIcon, View.VISIBLE);
            }

            // Handle snackbar
            String lastFavCallId = preferencesProvider.getString("widget_intent_extra_favorite_call_id", null);
            // A stored result id for this favorite shows a snackbar coloured and worded by the
            // success flag, which defaults to false and so to failure.
            if (favorite.getId().equals(lastFavCallId)) {
                views.setInt(ResourceIds.widgetRoot, "setBackgroundResource", ColorIds.backgroundCallInProgress);
                views.setViewVisibility(ResourceIds.widgetSnackbar, View.VISIBLE);

                boolean isCallSuccess = preferencesProvider.getBoolean("widget_intent_extra_call_success", false);

                views.setInt(ResourceIds.widgetSnackbar, "setBackgroundResource", isCallSuccess? ColorIds.callSuccess :ColorIds.callFailure);
                views.setTextViewText(ResourceIds.widgetSnackbar, context.getString(isCallSuccess? StringIds.callSuccess : StringIds.callFailure));

                // After 1500 ms on the calling thread's Looper, the stored result id is removed
                // and all small widgets are updated; with the id gone that render takes the else
                // branch and hides the snackbar.
                new Handler().postDelayed(() -> {
                    views.setViewVisibility(ResourceIds.widgetSnackbar, View.GONE);
                    views.setInt(ResourceIds.widgetRoot, "setBackgroundResource", ColorIds.backgroundDefault);
                    preferencesProvider.remove("widget_intent_extra_favorite_call_id");

                    // do a forced update
                    utils.getWidgetUtils().updateSmallWidgets();
                }, 1500);
            } else {
                views.setViewVisibility(ResourceIds.widgetSnackbar, View.GONE);
            }

            if (favorite.hasDevices()) {
                // Only scenes with devices are clickable; appending the widget id to the action,
                // for example WIDGET_CLICK7, keeps each widget's intent distinct despite request
                // code 0, so its scene extra is not overwritten.
                Intent intent = new Intent(context, SituationsWidgetBroadcastReceiver.class);
                intent.putExtra("widget_scene_id", favorite.getId());
                intent.setAction("de.meldalio.smarthome.WIDGET_CLICK" + appWidgetId);

                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, getBroadcastFlags());
                views.setOnClickPendingIntent(ResourceIds.widgetRoot, pendingIntent);
            } else {
                // A null intent clears any root tap, including the tablet login tap from
                // getRemoteViews.
                views.setOnClickPendingIntent(ResourceIds.widgetRoot, null);
            }

            displayWidgetContent(views);
        }
    }

    private void updateFavoritesWidget(RemoteViews views, Context context, PersistentSmallWidgetData widgetData,
                                       int appWidgetId) {
        // Only records whose icon name equals the SCENE type name are rendered; any other type
        // leaves the views as onUpdate prepared them, without displayWidgetContent.
        if (WidgetItemType.SCENE.name().equals(widgetData.getIconName())) {
            setupSceneWidget(views, context, widgetData, appWidgetId);
        }
    }

    private void updatePresenceWidget(Context context, RemoteViews views) {
        // Any state other than AT_HOME or AWAY returns before the click intent and content reveal.
        switch (homePresence.getHomeState()) {
            case AT_HOME:
                setHomeStatus(context, views);
                break;
            case AWAY:
                setAwayStatus(context, views);
                break;
            default:
                return;
        }

        // Root tap on both home and away goes to the profile receiver.
        Intent intent = new Intent(context, ProfileWidgetBroadcastReceiver.class);
        intent.setAction("de.meldalio.smarthome.PROFILE_WIDGET_CLICK");

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, getBroadcastFlags());
        views.setOnClickPendingIntent(ResourceIds.widgetRoot, pendingIntent);

        displayWidgetContent(views);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches widget actions to callbacks such as onUpdate; the checks below
        // only add work on top of that.
        super.onReceive(context, intent);

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // A connectivity broadcast refreshes all small widgets through the widget utility.
            utils.getWidgetUtils().updateSmallWidgets();
        }

        if (AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction())) {
            // An options change is tracked as a widget being added, a deletion as a widget being
            // removed.
            utils.getTrackingHelper().trackEvent("scene:add_small_widget");
        }

        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())) {
            utils.getTrackingHelper().trackEvent("scene:delete_small_widget");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Stored before the null check, so the network observer later replays exactly what this
        // call received.
        this.appWidgetIds = appWidgetIds;
        if (appWidgetIds == null) {
            LOGGER.info("SmallWidget appWidgetIds is null, stopping widget update");
            return;
        }
        // Only a call with real ids becomes the network observer's target.
        networkWidget = this;

        // Offline, nothing is drawn; the deferred update is left to UpdateWidgetWhenOnline.
        if (!networkManager.isNetworkAvailable()) {
            LOGGER.info("SmallWidget connection not possible - update when online called");
            new UpdateWidgetWhenOnline().schedule(context);
            return;
        }

        for (int appWidgetId : appWidgetIds) {
            // Checks run in order: login, paired devices, stored record; the first failing check
            // chooses the view and the loop moves on to the next id.
            RemoteViews views = getRemoteViews(context);

            if (!userLoggedIn.isLoggedIn()) {
                LOGGER.info("SmallWidget display user not logged in");

                // user not logged in
                displayLogin(context, views);
                appWidgetManager.updateAppWidget(appWidgetId, views);
                continue;
            }

            if (!hasBoxDevices.hasDevicesPaired()) {
                LOGGER.info("SmallWidget display no devices paired");

                displayNoDevices(context, views);
                appWidgetManager.updateAppWidget(appWidgetId, views);
                continue;
            }

            PersistentSmallWidgetData widgetData = retrieveWidgetData(context, appWidgetId);
            if (widgetData != null) {
                LOGGER.info("SmallWidget widgetData is valid - update widget");

                // Active background and title colour come before the type-specific method, which
                // may replace them.
                views.setInt(ResourceIds.widgetRoot, "setBackgroundResource", DrawableIds.backgroundActive);

                if(!isTTab) {
                    views.setTextColor(ResourceIds.widgetTitle, ContextCompat.getColor(context, ColorIds.textPrimary));
                } else {
                    // Tablet login button gets the shared login intent on every valid widget.
                    Intent intentClick = new Intent(context, WidgetLoginBroadcastReceiver.class);
                    intentClick.setAction(LOGIN_CLICK_BROADCAST);
                    PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, 0, intentClick, getBroadcastFlags());
                    views.setOnClickPendingIntent(ResourceIds.loginButton, pendingIntentClick);
                }

                // The label decides the kind: "PRESENCE" shows presence, the not-logged-in marker
                // shows the invalid view, and any other value is treated as a favorite scene id.
                if ("PRESENCE".equals(widgetData.getLabel())) {
                    updatePresenceWidget(context, views);
                } else if ("small_widget_not_logged_in".equals(widgetData.getLabel())) {
                    displayInvalidWidget(context, views, appWidgetId);
                } else {
                    updateFavoritesWidget(views, context, widgetData, appWidgetId);
                }
            } else {
                LOGGER.info("SmallWidget no widgetData is found - display invalid widget");
                displayInvalidWidget(context, views, appWidgetId);
            }

            appWidgetManager.updateAppWidget(appWidgetId, views);
        }

        // Base implementation runs only after every id has been pushed.
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
