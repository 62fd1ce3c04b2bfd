/*
 * Keeps the scenes a home-screen widget can show, and the user's chosen favorites among them, in
 * preferences. Two save entry points map device PresenceState or plugin SceneBean lists to
 * WidgetScene objects. That list is stored as a JSON array, and favorites are then pruned to match
 * it. Favorites are a comma-joined string of scene ids ending in ON or OFF, kept under a key
 * prefixed with the app id. WidgetMapper reads scenes back through getWidgetSceneById.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.SceneBean;
import app.presence.state.PresenceState;
import de.meldalio.smarthome.android.data.scenes.WidgetScene;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WidgetManager extends BaseTaskService {

    /**
     * Joins favorite ids; ids that contain a comma would split into two on reading.
     */
    private static final String FAV_SEPARATOR = ",";

    private final PreferencesProvider preferencesProvider;

    public WidgetManager(Context context, NetworkingFacade networkingFacade, Bus eventBus, NetworkManager networkManager, Lazy<DashboardLoader> asyncTask,
                         Utils utils, PreferencesProvider preferencesProvider) {
        super(context, networkingFacade, eventBus, networkManager, asyncTask, utils);

        this.preferencesProvider = preferencesProvider;
    }

    private List<WidgetScene> getScenesForWidget() {
        List<WidgetScene> scenes = new ArrayList<>();

        String scenesString = this.preferencesProvider.getString("pref_key_scenes_widget", null);

        // No stored value, or an empty one, gives an empty list instead of a parse.
        if (!this.utils.getStringUtils().isEmpty(scenesString)) {
            JsonArray array = JsonParser.parseString(scenesString).getAsJsonArray();

            for (JsonElement element : array) {
                // Each array element is turned back into a string and parsed on its own.
                WidgetScene scene = new Gson().fromJson(element.toString(), WidgetScene.class);
                scenes.add(scene);
            }
        }

        return scenes;
    }

    /**
     * One WidgetScene per state: favorite is set when the state has devices, and visible when it
     * has schedules.
     */
    private List<WidgetScene> mapWidgetScenesFromDevice(List<PresenceState> scenesFromUser) {
        List<WidgetScene> widgetScenes = new ArrayList<>(scenesFromUser.size());
        for (PresenceState presenceState : scenesFromUser) {
            WidgetScene widgetScene = new WidgetScene();
            widgetScene.setSceneIcon(presenceState.getHomeId());
            widgetScene.setSceneId(presenceState.getName());
            widgetScene.setSceneName(presenceState.getId());
            widgetScene.setFavorite(!presenceState.getDevices().isEmpty());
            widgetScene.setVisible(!presenceState.getSchedules().isEmpty());

            widgetScenes.add(widgetScene);
        }

        return widgetScenes;
    }

    /**
     * favorite is set when the scene has on commands, and visible when it has off commands;
     * visible is what later lets the scene be picked as an OFF favorite.
     */
    private List<WidgetScene> mapWidgetScenesFromPlugin(List<SceneBean> dataList) {
        List<WidgetScene> widgetScenes = new ArrayList<>(dataList.size());
        for (SceneBean sceneBean : dataList) {
            WidgetScene widgetScene = new WidgetScene();
            widgetScene.setSceneIcon(sceneBean.getImageId());
            widgetScene.setSceneId(sceneBean.getId());
            widgetScene.setSceneName(sceneBean.getName());
            widgetScene.setFavorite(!sceneBean.getCommandsTriggeredByOn().isEmpty());
            widgetScene.setVisible(sceneBean.hasOffCommands());

            widgetScenes.add(widgetScene);
        }

        return widgetScenes;
    }

    private void persistSceneDataForWidget(List<WidgetScene> widgetScenes) {
        Gson gson = new GsonBuilder().create();
        // Replaces the whole stored scene list rather than merging with the old one.
        String scenes = gson.toJsonTree(widgetScenes).getAsJsonArray().toString();

        this.preferencesProvider.putString("pref_key_scenes_widget", scenes);

        // Must follow the write above, so that favorites whose scene has vanished are dropped
        // against the new list.
        syncScenesWithFavorites(widgetScenes);
    }

    @NotNull
    private String preferencesKey() {
        // Prefixing the app id keeps a separate favorites list per app id.
        return this.preferencesProvider.getAppId() + "pref_key_favorite_scenes_array";
    }

    /**
     * Keeps only favorites whose scene is still present. Example: favorites "7ON,7OFF,9ON" with
     * scene 7 present but not visible and 9 gone leave "7ON,". Removing the suffix with replace
     * strips every ON or OFF in the string, not just the one at the end.
     */
    private void syncScenesWithFavorites(List<WidgetScene> widgetScenes) {
        List<String> scenesInFav = getFavoriteScenes();
        List<String> newFavs = new ArrayList<>();

        for (String favScene : scenesInFav) {
            for (WidgetScene widgetScene : widgetScenes) {
                if (favScene.replace(WidgetMapper.ON, "").equals(widgetScene.getSceneId())) {
                    newFavs.add(favScene);
                }

                if (favScene.replace(WidgetMapper.OFF, "").equals(widgetScene.getSceneId()) && widgetScene.isVisible()) {
                    newFavs.add(favScene);
                }
            }
        }

        saveFavoriteScenes(newFavs);
    }

    /**
     * Lists each ON and OFF id not already a favorite. Example: scene a visible, scene b not,
     * favorites [aON] gives all ids [aOFF, aON, bON] and returns [aOFF, bON].
     */
    public List<String> getAvailableScenesForFavorites() {
        List<WidgetScene> scenes = getScenesForWidget();

        List<String> allScenesList = new ArrayList<>();
        List<String> favList = getFavoriteScenes();
        List<String> availableList = new ArrayList<>();

        for (WidgetScene widgetScene : scenes) {
            if (widgetScene.isVisible()) {
                allScenesList.add(widgetScene.getSceneId() + WidgetMapper.OFF);
            }

            allScenesList.add(widgetScene.getSceneId() + WidgetMapper.ON);
        }

        for (String scene : allScenesList) {
            if (!favList.contains(scene)) {
                availableList.add(scene);
            }
        }

        return availableList;
    }

    public List<String> getFavoriteScenes() {
        List<String> scenes = new ArrayList<>();
        String favoriteScenes = this.preferencesProvider.getString(preferencesKey(), null);

        if (favoriteScenes != null && !favoriteScenes.isEmpty()) {
            // split drops trailing empty parts, so the comma left after the last id by the save
            // methods adds no empty entry: "aON,bOFF," becomes [aON, bOFF].
            String[] scenesArr = favoriteScenes.split(FAV_SEPARATOR);
            scenes = new ArrayList<>(Arrays.asList(scenesArr));
        }

        return scenes;
    }

    /**
     * Reads and parses preferences again on every call and returns the first match, or null. The
     * id must not be null and must carry no ON or OFF suffix.
     */
    WidgetScene getWidgetSceneById(String id) {
        List<WidgetScene> scenesForWidget = getScenesForWidget();
        WidgetScene scene = null;
        for (WidgetScene s : scenesForWidget) {
            if (id.equals(s.getSceneId())) {
                scene = s;
                break;
            }
        }
        return scene;
    }

    public void saveDeviceScenesForWidget(List<PresenceState> scenesFromUser) {
        List<WidgetScene> widgetScenes = mapWidgetScenesFromDevice(scenesFromUser);

        persistSceneDataForWidget(widgetScenes);
    }

    /**
     * Each model id is written with its ON or OFF suffix. A null type writes nothing, and the list
     * then replaces all earlier favorites.
     */
    public void saveFavoriteModels(List<WidgetViewModel> models, WidgetItemType type) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < models.size(); i++) {
            builder.append(models.get(i).getId()).append(FAV_SEPARATOR);
        }

        if (type == WidgetItemType.SCENE) {
            this.preferencesProvider.putString(preferencesKey(), builder.toString());
        }
    }

    /**
     * Overwrites the stored favorites; an empty list clears them. Each id is followed by a comma,
     * including the last.
     */
    public void saveFavoriteScenes(List<String> scenes) {
        StringBuilder builder = new StringBuilder();

        for (int i = 0; i < scenes.size(); i++) {
            builder.append(scenes.get(i)).append(FAV_SEPARATOR);
        }

        this.preferencesProvider.putString(preferencesKey(), builder.toString());
    }

    public void savePluginScenesForWidget(List<SceneBean> dataList) {
        List<WidgetScene> widgetScenes = mapWidgetScenesFromPlugin(dataList);

        persistSceneDataForWidget(widgetScenes);
    }
}
