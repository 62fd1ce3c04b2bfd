/*
 * Public static factory that passes its four collaborators to SceneItemMapper's package-private
 * constructor and returns a new mapper on each call.
 */
package app.automation.items;

import android.content.Context;

import app.automation2.SceneItemBuilder;
import app.devicecontrol.handlers.SceneActionMapper2;

import de.meldalio.smarthomeb2c.scenes.ScenesManager;


public final class SceneItemMapperFactory {

  public static SceneItemMapper newInstance(ScenesManager scenesManager,
                                            SceneItemBuilder sceneMapper,
                                            Context context,
                                            SceneActionMapper2 sceneLinkMapper) {
    return new SceneItemMapper(scenesManager, sceneMapper, context, sceneLinkMapper);
  }
}
