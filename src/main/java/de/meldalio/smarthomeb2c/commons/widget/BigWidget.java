/*
 * Draws a home-screen widget that shows the home/away profile and up to six favorite scenes in two
 * rows, or a login prompt when the user is logged out. onUpdate is the entry point: it stops early
 * with no widget ids or no network, rebuilds the shared scenes list, then fills one RemoteViews
 * per widget id through the logged-in or logged-out handler. Scene call progress and results come
 * from preferences keys, and a finished-call marker is cleared after 1.5 seconds, followed by
 * another refresh. One network observer per process re-runs onUpdate on the latest instance when
 * connectivity changes.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import app.resources.ColorIds;
import app.resources.DrawableIds;
import resources.R;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;

import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.receiver.ProfileWidgetBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.receiver.SituationsWidgetBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.receiver.WidgetLoginBroadcastReceiver;
import de.meldalio.smarthomeb2c.commons.ui.RedirectActivity;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BigWidget extends AppWidgetProvider {

    private static final Logger LOGGER = LoggerFactory.getLogger(BigWidget.class);
    /**
     * Key of the system property that gives the platform line separator, used to push the subtitle
     * onto a second line.
     */
    private static final String LINE_SEPARATOR = "line.separator";
    /**
     * The favorites grid always has six slots, so scenes beyond the sixth are not drawn.
     */
    private static final int TOTAL_ITEMS = 6;
    /**
     * A slot index below this goes into the first row and the rest go into the second, giving two
     * rows of three.
     */
    private static final int ITEMS_PER_ROW = 3;
    /**
     * Filled by fetchWidgetFavorites and read by handleFavoritesLayout and handleLoggedInCase
     * within the same onUpdate; it is cleared on every refresh.
     */
    private final List<WidgetViewModel> scenes = new ArrayList<>();
    /**
     * Injected context that only handleNetworkChange uses, since the lifecycle callbacks receive
     * their own context.
     */
    Context context;
    PreferencesProvider preferencesProvider;
    Utils utils;
    NetworkManager networkManager;
    IconRepository iconRepository;
    WidgetManager widgetManager;
    WidgetMapper widgetMapper;
    UserLoggedIn userLoggedIn;
    protected QueryManager queryManager;
    HomePresence homePresence;

    /**
     * Widget ids from the last onUpdate on this instance, reused when a network change triggers a
     * redraw.
     */
    private int[] appWidgetIds;
    /**
     * Static so that the network observer is registered once per process, even though the platform
     * can create a new provider instance for each broadcast.
     */
    private static boolean networkObserverRegistered;
    /**
     * The latest instance that got past the null-id check in onUpdate; the observer forwards
     * changes to it and does nothing while it is still null.
     */
    private static BigWidget networkWidget;

    /**
     * Fields are injected here because the platform creates the provider itself, and
     * networkManager must already be set when the observer below is registered.
     */
    public BigWidget() {
        BraderoApplication.getInstance().getAppComponent().injectBigWidget(this);

        if (!networkObserverRegistered) {
            networkObserverRegistered = true;
            // observeForever has no lifecycle owner, so this observer stays active for the life of
            // the process.
            networkManager.getNetworkState().observeForever(isConnected -> {
                BigWidget widget = networkWidget;
                if (widget != null) {
                    widget.handleNetworkChange(isConnected);
                }
            });
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);

    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        super.onReceive(context, intent);


        if (AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED.equals(intent.getAction())) {
            utils.getTracker().trackEvent("scene:add_big_widget");
        }
        if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())) {
            utils.getTracker().trackEvent("scene:delete_big_widget");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] widgetIds) {
        this.appWidgetIds = widgetIds;
        if (this.appWidgetIds == null) {
            LOGGER.info("BigWidget appWidgetIds is null, stopping widget update");
            return;
        }
        // Becomes the network target only once its ids are known to be non-null.
        networkWidget = this;

        // When offline nothing is drawn and updateAppWidget is not called, so the widget keeps its
        // previous contents until UpdateWidgetWhenOnline runs.
        if (!networkManager.isNetworkAvailable()) {
            LOGGER.info("BigWidget connection not possible - update when online called");
            new UpdateWidgetWhenOnline().schedule(context);
            return;
        }

        // The subtitle is a line break followed by the favorites subtitle string, so it renders on
        // the second line of its text view.
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(System.getProperty(LINE_SEPARATOR));
        sb.append(context.getString(R.string.text_widget_favorites_subtitle));

        // Loaded once before the loop, so every widget id shows the same favorites.
        fetchWidgetFavorites();

        for (int widgetId : widgetIds) {
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.template_big_widget);

            views.setTextViewText(R.id.tv_favorite_actions_subtitle, sb);

            // Both rows are emptied before handleFavoritesLayout adds its six items, so only those
            // items end up in them.
            views.removeAllViews(R.id.ll_favorite_actions_list_row_1);
            views.removeAllViews(R.id.ll_favorite_actions_list_row_2);

            if (userLoggedIn.isLoggedIn()) {
                LOGGER.info("BigWidget user is logged in and data is valid - update widget");
                handleLoggedInCase(context, views);
            } else {
                LOGGER.info("BigWidget display user not logged in");
                handleLoggedOutCase(context, views);
            }

            appWidgetManager.updateAppWidget(widgetId, views);
        }
        super.onUpdate(context, appWidgetManager, widgetIds);
    }

    /**
     * Shows the away or home text and picture according to homePresence, and makes the profile
     * area broadcast a profile-click action to ProfileWidgetBroadcastReceiver.
     */
    private void handleProfileLayout(Context context, RemoteViews remoteViews) {

        //update presence, text and drawable depend on the away state
        if (homePresence.isAway()) {
            remoteViews.setTextViewText(R.id.widget_profile_name_tv, context.getResources().getString(R.string.fragment_widget_profile_text_away));
            remoteViews.setImageViewResource(R.id.widget_profile_picture_iv, DrawableIds.profileAway);

        } else {
            remoteViews.setTextViewText(R.id.widget_profile_name_tv, context.getResources().getString(R.string.fragment_widget_profile_text_home));
            remoteViews.setImageViewResource(R.id.widget_profile_picture_iv, DrawableIds.profileHome);
        }

        //profile click
        Intent intent = new Intent(context, ProfileWidgetBroadcastReceiver.class);
        intent.setAction("de.meldalio.smarthome" + ".PROFILE_WIDGET_CLICK");
        // Request code 0 is shared with the other PendingIntents here; they stay distinct because
        // their target component and action differ.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, getBroadcastFlags());
        remoteViews.setOnClickPendingIntent(R.id.set_session_button_ll, pendingIntent);
    }

    /**
     * Builds six slot views and adds them to the two rows. A slot whose index is below
     * scenes.size() is filled from that scene, and the others are added as the bare item layout.
     * With four scenes, for example, slots 0 to 2 fill row 1, slot 3 is filled in row 2, and slots
     * 4 and 5 stay empty.
     */
    private void handleFavoritesLayout(Context context, RemoteViews views) {
        for (int i = 0; i < TOTAL_ITEMS; i++) {
            final RemoteViews favRV = new RemoteViews(context.getPackageName(), R.layout.item_small_favorite_actions_widget);
            if (i < scenes.size()) {
                WidgetViewModel data = scenes.get(i);


                favRV.setTextViewText(R.id.item_favorites_name_tv, data.getName());
                // A scene id that contains ON gets one subtitle string, and every other id gets
                // the second.
                favRV.setTextViewText(R.id.item_favorites_sub_title_tv, context.getString(data.getId().contains("ON")
                    ? R.string.shortcut_widget_our
                    : R.string.shortcut_widget_in));

                // The value returned by getIconTint is set as the icon image resource.
                int tintColor = iconRepository.getIconTint(data.getIconId());
                favRV.setImageViewResource(R.id.favorites_icon_iv, tintColor);

                //show error icon only if we don't have devices for scene/favorite
                if (data.hasDevices()) {
                    favRV.setViewVisibility(R.id.favorites_error_iv, View.GONE);
                    favRV.setViewVisibility(R.id.item_favorites_sub_title_tv, View.VISIBLE);
                } else {
                    favRV.setViewVisibility(R.id.favorites_error_iv, View.VISIBLE);
                    favRV.setViewVisibility(R.id.item_favorites_sub_title_tv, View.INVISIBLE);
                }

                // Show progress bar instead of the scene icon while a call is in progress
                String progressCallId = preferencesProvider.getString("EXTRA_KEY_WIDGET_CALL_IN_PROGRESS_ID", null);
                if (data.getId().equals(progressCallId)) {
                    favRV.setViewVisibility(R.id.favorites_item_iv_pb, View.VISIBLE);
                    favRV.setViewVisibility(R.id.favorites_icon_iv, View.INVISIBLE);
                    favRV.setInt(R.id.root_view_ll, "setBackgroundResource", ColorIds.activeItemBackground);
                } else {
                    favRV.setViewVisibility(R.id.favorites_item_iv_pb, View.GONE);
                    favRV.setViewVisibility(R.id.favorites_icon_iv, View.VISIBLE);
                }

                // show success/error message after executing a scene
                // widget_intent_extra_favorite_call_id is removed again after the message was shown
                String callFinishedId = preferencesProvider.getString("widget_intent_extra_favorite_call_id", null);
                if (data.getId().equals(callFinishedId)) {
                    favRV.setInt(R.id.root_view_ll, "setBackgroundResource", ColorIds.activeItemBackground);
                    favRV.setViewVisibility(R.id.favorites_item_tv_call_finished, View.VISIBLE);
                    // The success flag of the finished call, false when not stored, picks both the
                    // background color and the message text.
                    boolean wasSuccessful = preferencesProvider.getBoolean("widget_intent_extra_call_success", false);
                    favRV.setInt(R.id.favorites_item_tv_call_finished, "setBackgroundResource", wasSuccessful ? ColorIds.successBackground : ColorIds.errorBackground);
                    favRV.setTextViewText(R.id.favorites_item_tv_call_finished, wasSuccessful ? context.getString(R.string.scene_status_success) : context.getString(R.string.scene_status_error));

                    // After 1500 milliseconds the finished-call id is removed from preferences and
                    // all big widgets are redrawn, so the next pass no longer matches this slot
                    // and the message is gone. The no-argument Handler posts to the looper of the
                    // calling thread.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        favRV.setViewVisibility(R.id.favorites_item_tv_call_finished, View.GONE);
                        favRV.setInt(R.id.root_view_ll, "setBackgroundResource", ColorIds.defaultItemBackground);
                        preferencesProvider.remove("widget_intent_extra_favorite_call_id");

                        //update widget again; hide message after 1.5 seconds
                        utils.getWidgetUtils().updateBigWidgets();
                    }, 1500);
                } else {
                    favRV.setViewVisibility(R.id.favorites_item_tv_call_finished, View.GONE);
                }

                //set scene click
                if (data.hasDevices()) {
                    // The click broadcast carries the scene id as an extra to
                    // SituationsWidgetBroadcastReceiver.
                    final Intent clickIntent = new Intent(context, SituationsWidgetBroadcastReceiver.class);

                    clickIntent.putExtra("widget_scene_id", data.getId());
                    // The slot index is appended to the action because PendingIntent matching
                    // ignores extras; with one shared action and request code 0,
                    // FLAG_UPDATE_CURRENT would make every slot send the last scene's id.
                    clickIntent.setAction("de.meldalio.smarthome.WIDGET_CLICKSCENES " + i);
                    final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, clickIntent, getBroadcastFlags());
                    favRV.setOnClickPendingIntent(R.id.root_view_ll, pendingIntent);
                } else {
                    // removes click listener
                    favRV.setOnClickPendingIntent(R.id.root_view_ll, null);
                }
            }

            if (i < ITEMS_PER_ROW) {
                views.addView(R.id.ll_favorite_actions_list_row_1, favRV);
            } else {
                views.addView(R.id.ll_favorite_actions_list_row_2, favRV);
            }
        }
    }

    /**
     * Rebuilds scenes from the favorite ids in the order the widget manager returns them; ids the
     * mapper turns into null are dropped, so the list can be shorter than the favorites.
     */
    private void fetchWidgetFavorites() {
        scenes.clear();
        final List<String> favoriteScenes = widgetManager.getFavoriteScenes();
        for (String favoriteSceneId : favoriteScenes) {
            final WidgetViewModel viewModel = widgetMapper.fromSceneId(favoriteSceneId);
            if (viewModel != null) {
                scenes.add(viewModel);
            }
        }
    }

    /**
     * Fills the profile and the favorites, then chooses between the favorites list and the
     * empty-state panel. The container click is set to null because the logged-out layout makes
     * the whole widget start the login flow.
     */
    private void handleLoggedInCase(Context context, RemoteViews views) {
        handleProfileLayout(context, views);
        handleFavoritesLayout(context, views);

        //intent for widget
        Intent intentLoginClick = new Intent(context, RedirectActivity.class);
        // Both the list frame and the empty-state button open RedirectActivity with the
        // create-scene flag set.
        intentLoginClick.putExtra("extra_key_navigate_create_scene", true);

        //open scene creation from widget
        PendingIntent pendingIntentLoginClick = PendingIntent.getActivity(context, 0, intentLoginClick, getBroadcastFlags());
        views.setOnClickPendingIntent(R.id.big_widget_container, null);
        views.setOnClickPendingIntent(R.id.favorite_actions_list_fl, pendingIntentLoginClick);


        // When no favorites remain after mapping, the list frame is hidden and the panel that
        // offers scene creation is shown instead.
        if (scenes.isEmpty()) {

            Intent intentStartScenesActivity = new Intent(context, RedirectActivity.class);
            intentStartScenesActivity.putExtra("extra_key_navigate_create_scene", true);

            views.setViewVisibility(R.id.favorite_actions_list_fl, View.GONE);
            PendingIntent pendingIntentStartScenesActivity = PendingIntent.getActivity(context, 0, intentStartScenesActivity, getBroadcastFlags());
            views.setOnClickPendingIntent(R.id.start_create_situations_widget_fl, pendingIntentStartScenesActivity);
            views.setViewVisibility(R.id.widget_no_situations_main_rl, View.VISIBLE);
        } else {
            views.setViewVisibility(R.id.favorite_actions_list_fl, View.VISIBLE);
            views.setViewVisibility(R.id.widget_no_situations_main_rl, View.GONE);
        }

        // The login, background-update and hint views are hidden in both branches, and the main
        // area is shown.
        views.setViewVisibility(R.id.tv_favorite_actions_login_login, View.GONE);
        views.setViewVisibility(R.id.rv_favorite_actions_keep_widget_updated_background, View.GONE);
        views.setViewVisibility(R.id.tv_favorite_actions_hint, View.GONE);
        views.setViewVisibility(R.id.ll_favorite_actions_main, View.VISIBLE);

    }

    /**
     * Hides the favorites and profile content and shows only the login text. The whole container
     * and the login button both send the same login broadcast to WidgetLoginBroadcastReceiver.
     */
    private void handleLoggedOutCase(Context context, RemoteViews views) {
        views.setViewVisibility(R.id.favorite_actions_list_fl, View.GONE);
        views.setViewVisibility(R.id.tv_favorite_actions_login_login, View.VISIBLE);
        views.setViewVisibility(R.id.ll_favorite_actions_main, View.GONE);
        views.setViewVisibility(R.id.widget_no_situations_main_rl, View.GONE);
        views.setViewVisibility(R.id.tv_favorite_actions_hint, View.GONE);
        views.setViewVisibility(R.id.rv_favorite_actions_keep_widget_updated_background, View.GONE);

        // launches login-flow
        Intent intent = new Intent(context, WidgetLoginBroadcastReceiver.class);
        intent.setAction("de.meldalio.smarthome.WIDGET_LOGIN_CLICK");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, getBroadcastFlags());
        views.setOnClickPendingIntent(R.id.big_widget_container, pendingIntent);
        views.setOnClickPendingIntent(R.id.favorite_actions_login_button, pendingIntent);
    }

    /**
     * Redraws with the injected context and the stored ids. The new state is only logged; onUpdate
     * checks availability again, so going offline schedules UpdateWidgetWhenOnline instead of
     * drawing.
     */
    private void handleNetworkChange(boolean isConnected) {
        LOGGER.info("BigWidget network changed, haveInternet: " + isConnected);
        onUpdate(context, AppWidgetManager.getInstance(context), appWidgetIds);
    }

    /**
     * Used for both broadcast and activity PendingIntents. From Android 12 on, a mutability flag
     * has to be given, so FLAG_MUTABLE is added there. Older versions get only
     * FLAG_UPDATE_CURRENT, which replaces the extras of a matching existing PendingIntent.
     */
    private int getBroadcastFlags() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
