/*
 * Turns stored WidgetScene objects and favorite id strings into WidgetViewModel rows for the
 * widget list. A favorite id is a scene id with OFF or ON appended; the suffix chooses the off or
 * on subtitle and is kept in the model's id.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import resources.StringIds;

import android.content.Context;

import de.meldalio.smarthome.android.data.scenes.WidgetScene;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class WidgetMapper {

    public static final String OFF = "OFF";
    public static final String ON = "ON";

    private final WidgetManager widgetManager;
    private final Context context;


    public WidgetMapper(Context context, Utils utils, WidgetManager widgetManager) {
        this.widgetManager = widgetManager;
        this.context = context;
    }

    /**
     * A null scene gives null, which fromSceneIds then drops.
     */
    public WidgetViewModel fromScene(WidgetScene scene, boolean isNegative) {
        if (scene != null) {
            WidgetViewModel model = new WidgetViewModel();

            model.setIconId(scene.getSceneIcon());


            model.setId(scene.getSceneId() + (isNegative ? OFF : ON));
            model.setName(scene.getSceneName());
            model.setType(WidgetItemType.SCENE);
            model.setSubtitle(context.getString(isNegative ? StringIds.widget_scene_off_subtitle : StringIds.widget_scene_on_subtitle));
            // The scene's favorite flag becomes hasDevices, which WidgetListAdapter uses to decide
            // the warning.
            model.setHasDevices(scene.isFavorite());

            return model;
        }

        return null;
    }

    public WidgetViewModel fromSceneId(String sceneId) {
        // OFF is checked first. Example: "12OFF" looks up scene "12" and gives an off model with
        // id "12OFF"; "12ON" gives an on model with id "12ON".
        if (sceneId.contains(OFF)) {
            return fromScene(widgetManager.getWidgetSceneById(sceneId.replace(OFF, "")), true);
        }

        return fromScene(widgetManager.getWidgetSceneById(sceneId.replace(ON, "")), false);
    }

    /**
     * Favorites whose scene is no longer stored are left out, so the result can be shorter than
     * the input.
     */
    public List<WidgetViewModel> fromSceneIds(List<String> sceneIds) {
        List<WidgetViewModel> widgetViewModels = new ArrayList<>(sceneIds.size());

        for (final String id : sceneIds) {
            WidgetViewModel model = fromSceneId(id);
            if (model != null){
                widgetViewModels.add(model);
            }
        }

        return widgetViewModels;
    }
}
