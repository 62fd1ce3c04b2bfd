/*
 * Stores scene device models in the scenes manager's current scene, using its schedule list when
 * the flag is true and its device list otherwise. getScene records the uuid and flag it was given,
 * and addScene later checks that recorded pair, so getScene must run before addScene. A uuid the
 * manager cannot find is answered with a copy of the repository's device.
 */
package app.devices;

import app.device.DeviceCopier;
import app.devicemenu.DeviceRepository;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

import java.util.Iterator;
import java.util.List;

public class SceneStoreImpl implements SceneStore {

    private final ScenesManager scenesManager;
    private final DeviceRepository uuidMapper;
    private final DeviceCopier sceneFactory;

    /**
     * Written only by getScene; read by hasCurrentScene, and through it by addScene.
     */
    private String currentUuid;
    private boolean local;

    public SceneStoreImpl(ScenesManager scenesManager, DeviceRepository uuidMapper,
                          DeviceCopier sceneFactory) {
        this.scenesManager = scenesManager;
        this.uuidMapper = uuidMapper;
        this.sceneFactory = sceneFactory;
    }

    @Override
    public List<DeviceModel> getScenes(boolean local) {
        if (local) {
            return scenesManager.getCurrentScene().getSchedules();
        } else {
            return scenesManager.getCurrentScene().getDevices();
        }
    }

    @Override
    public void removeScene(String uuid, boolean local) {
        // The current scene's list is edited in place through its iterator, so every entry with a
        // matching uuid is removed, duplicates included; uuid must not be null, since equals is
        // called on it.
        List<DeviceModel> models = getScenes(local);
        Iterator<DeviceModel> iter = models.iterator();
        while (iter.hasNext()) {
            if (uuid.equals(iter.next().getUuid())) {
                iter.remove();
            }
        }
    }

    @Override
    public void addScene(DeviceModel model, String location) {
        // The model is appended only when the manager finds no device for the uuid and flag last
        // passed to getScene.
        if (!hasCurrentScene()) {
            if (isLocal()) {
                scenesManager.getCurrentScene().getSchedules().add(model);
            } else {
                scenesManager.getCurrentScene().getDevices().add(model);
            }
        }
    }

    @Override
    public DeviceModel getScene(String uuid, boolean local) {
        currentUuid = uuid;
        setLocal(local);
        DeviceModel model = (DeviceModel) scenesManager.findDevice(uuid, local);
        if (model == null) {
            // The repository's device is copied rather than returned itself, and the copy is not
            // added to either list here.
            model = sceneFactory.copy(uuidMapper.getDevice(uuid));
        }
        return model;
    }

    boolean hasCurrentScene() {
        return scenesManager.findDevice(currentUuid, local) != null;
    }

    public boolean isLocal() {
        return local;
    }

    void setLocal(boolean local) {
        this.local = local;
    }
}
