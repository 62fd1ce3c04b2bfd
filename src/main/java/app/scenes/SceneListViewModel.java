/*
 * Builds the list of scenes and devices a user can mark as favorites, and stores the order they
 * chose. Plugin states become one header plus a card per scene, and device groups become one
 * header per resolved group label with their devices beneath. Both lists are lazily created
 * LiveData; a MediatorLiveData rebuilds the merged list, scenes first, whenever either one emits.
 * persistOrder keeps only checked items, puts stored favorites first, turns them into folder
 * entries, updates the manager and saves on an IO thread.
 */
package app.scenes;

import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MediatorLiveData;

import app.alarm.header.CheckableModel;
import app.alarm.header.DeviceViewModel;
import app.alarm.header.HeaderListItem;
import app.dashboard.DashboardItem;
import app.dashboard.DeviceItem;
import app.dashboard.DeviceItemFactory;
import app.favorites2.FavoritesManager;
import app.presence.state.PresenceState;
import app.resources.ResourceIds2;

import de.meldalio.networking.beans.FolderEntry;
import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.Set;
import java.util.TreeMap;

public class SceneListViewModel extends ViewModel
{
  /**
   * Supplies the favorite folder names, plugin states and device groups, and receives the updated
   * favorites.
   */
  private final FavoritesManager repository;

  /**
   * Maps a DeviceModel to a DeviceItem; a null result drops that device from the list.
   */
  private final DeviceItemFactory deviceMapper;

  private final IconRepository iconRepository;

  private final Utils utils;

  /**
   * Null until getMergedItems first runs; its two sources are registered only once.
   */
  private MediatorLiveData<List<CheckableModel>> mergedItems;

  /**
   * Created lazily and cached, so every caller and the mediator share one instance.
   */
  private LiveData<List<CheckableModel>> scenesLiveData;

  private LiveData<List<CheckableModel>> devicesLiveData;

  /**
   * A source that has not emitted yet has a null value and adds nothing, so the result can be
   * empty but is never null.
   */
  @NonNull
  private List<CheckableModel> combineLiveLists()
  {
    List<CheckableModel> combinedList = new ArrayList();
    List<CheckableModel> scenes = getScenesLiveData().getValue();
    if (scenes != null)
    {
      combinedList.addAll(scenes);
    }

    List<CheckableModel> devices = getDevicesLiveData().getValue();
    if (devices != null)
    {
      combinedList.addAll(devices);
    }

    return combinedList;
  }

  /**
   * Keeps only items whose checked flag is set, in their input order.
   */
  @NonNull
  private List<CheckableModel> filterVisible(@NonNull List<CheckableModel> items)
  {
    List<CheckableModel> itemsVisible = new ArrayList();
    for (CheckableModel item : items)
    {
      if (item.checked.get())
      {
        itemsVisible.add(item);
      }
    }
    return itemsVisible;
  }

  /**
   * Each entry's id is the item's title, which is the scene name or the device UUID, and its type
   * comes from the manager using that title and the item type's name.
   */
  @NonNull
  private List<FolderEntry> toFolderEntries(@NonNull List<CheckableModel> items)
  {
    List<FolderEntry> folderEntries = new ArrayList();

    for (CheckableModel visibleItems : items)
    {

      FolderEntry folderEntry = new FolderEntry();
      String itemId = visibleItems.getType().toString();
      folderEntry.setType(repository.resolveItemType(visibleItems.title, itemId));
      folderEntry.setId(visibleItems.title);
      folderEntries.add(folderEntry);
    }
    return folderEntries;
  }

  /**
   * If two group keys resolve to the same tag, the later group in map iteration order replaces the
   * earlier one in the tree.
   */
  private List buildDeviceItems(@NonNull Map<String, Set<DeviceModel>> deviceGroups)
  {
    List<DashboardItem> items = new ArrayList();
    List<String> favs = repository.getFolderNames().getValue();

    // The TreeMap orders the header sections by their tag strings.
    TreeMap<String, List<DeviceModel>> tree = new TreeMap();
    for(Map.Entry<String, Set<DeviceModel>> actualGroup : deviceGroups.entrySet())
    {
      String tag = utils.getPreferences().resolveSystemName(repository.getDeviceLabel(actualGroup.getKey()));

      ArrayList<DeviceModel> groupDevices = new ArrayList(actualGroup.getValue());
      Collections.sort(groupDevices, new NameTypeComparator());
      tree.put(tag, groupDevices);
    }


    for (String tag : tree.keySet())
    {
      DashboardItem headerItem = new HeaderListItem();
      headerItem.subtitle = tag;
      items.add(headerItem);

      // Each section starts with an empty stack, so the first remote in a section is always shown.
      Stack<DeviceItem> parentMap = new Stack<>();
      for (DeviceModel device : tree.get(tag))
      {
        // Create a new device item
        DeviceViewModel item = new DeviceViewModel();
        DeviceItem deviceItem = deviceMapper.createForFavorite(device);

        // A remote is skipped when its parent UUID matches the item on top of the stack
        if (deviceItem != null)
        {
          // A device that is not a remote is always pushed. For example, consecutive remotes with
          // parents P, P and Q give rows for the first and third.
          if (device.getType() == DeviceType.REMOTE)
          {
            if (parentMap.isEmpty())
            {
              parentMap.push(deviceItem);
            }
            else if (!deviceItem.getParentUuid().equals(parentMap.peek().getParentUuid()))
            {
              parentMap.push(deviceItem);
            }
            else
            {
              continue;
            }
          }
          else
          {
            parentMap.push(deviceItem);
          }

          // Every path that reaches here has just pushed deviceItem, so peek returns the current
          // device's item.
          item.setDeviceItem(parentMap.peek());
          // The UUID is the key that favorites and toFolderEntries match on.
          item.title = device.getUuid();
          item.checked.set(favs.contains(item.title));
          item.typeInfo = utils.getDeviceUiHelper().getSensorName(device.getType());
          items.add(item);
        }
      }
    }

    return items;
  }

  /**
   * The emitted list is not used; both sources' current values are read again so the merged list
   * stays complete.
   */
  private void onScenesChanged(final List<CheckableModel> scenes)
  {
    mergedItems.setValue(combineLiveLists());
  }

  private void onDevicesChanged(final List<CheckableModel> devices)
  {
    mergedItems.setValue(combineLiveLists());
  }

  /**
   * The header is added only when at least one scene exists; the cards follow the map's value
   * iteration order.
   */
  private List buildSceneItems(@NonNull Map<String, PresenceState> scenes)
  {
    List<DashboardItem> items = new ArrayList();

    if (!scenes.values().isEmpty())
    {
      DashboardItem headerItem = new HeaderListItem();
      headerItem.subtitle = utils.getPreferences().getString(ResourceIds2.scene_section_title);
      items.add(headerItem);
    }
    // Create an item of the presence model
    List<String> favs = repository.getFolderNames().getValue();
    for (PresenceState scene : scenes.values())
    {
      CardItemModel pluginItem = toSceneItem(scene);
      // A scene counts as checked when its name appears among the favorite folder names.
      pluginItem.checked.set(favs.contains(pluginItem.title));
      items.add(pluginItem);
    }

    return items;
  }

  private CardItemModel toSceneItem(@NonNull PresenceState scene)
  {
    CardItemModel pluginItem = new CardItemModel();
    pluginItem.title = scene.getName();
    pluginItem.iconId = iconRepository.getIconTint(scene.getHomeId());
    pluginItem.label = scene.getId();
    return pluginItem;
  }

  /**
   * For example, items a, b and c with favorites c, x and a give c, a, b: the unknown x is
   * ignored, and the remaining items follow HashMap iteration order, not input order. Items with a
   * duplicate title keep only the last one.
   */
  @NonNull
  private List<CheckableModel> orderByFavorites(@NonNull List<CheckableModel> items)
  {
    List<CheckableModel> result = new ArrayList<>(items.size());
    List<String> favoriteTitles = repository.getFolderNames().getValue();
    Map<String, CheckableModel> itemMap = new HashMap<>();
    for (CheckableModel item : items)
    {
      itemMap.put(item.title, item);
    }
    for (String title : favoriteTitles)
    {
      CheckableModel item = itemMap.remove(title);
      if (item != null)
      {
        result.add(item);
      }
    }
    result.addAll(itemMap.values());
    return result;
  }

  /**
   * The mapping reruns buildDeviceItems each time the device groups emit.
   */
  public LiveData<List<CheckableModel>> getDevicesLiveData()
  {
    if (devicesLiveData == null)
    {
      devicesLiveData = Transformations.map(repository.getDeviceGroups(), this::buildDeviceItems);
    }
    return devicesLiveData;
  }

  /**
   * MediatorLiveData observes its sources only while it has active observers itself.
   */
  public MediatorLiveData<List<CheckableModel>> getMergedItems()
  {
    if (mergedItems == null)
    {
      mergedItems = new MediatorLiveData();
      mergedItems.addSource(getScenesLiveData(), this::onScenesChanged);
      mergedItems.addSource(getDevicesLiveData(), this::onDevicesChanged);
    }
    return mergedItems;
  }

  public synchronized LiveData<List<CheckableModel>> getScenesLiveData()
  {
    if (scenesLiveData == null)
    {
      scenesLiveData = Transformations.map(repository.getPluginStates(), this::buildSceneItems);
    }
    return scenesLiveData;
  }

  /**
   * Filtering comes first so unchecked items are never stored. The returned subscription is not
   * kept, which is why the CheckResult lint warning is suppressed.
   */
  @SuppressLint("CheckResult")
  public void persistOrder(@NonNull List<CheckableModel> item)
  {
    item = filterVisible(item);
    item = orderByFavorites(item);
    final List<FolderEntry> folderEntries = toFolderEntries(item);
    repository.updateFavorites(folderEntries);
    // Success does nothing; errors go to the error logger that utils provides.
    repository.saveFolderEntries(folderEntries).subscribeOn(Schedulers.io()).subscribe(Functions.EMPTY_ACTION, utils.getSentryHelper()::logError);
  }


  /**
   * Private, so instances come only from SceneListViewModelFactory.
   */
  private SceneListViewModel(final FavoritesManager repository, final DeviceItemFactory deviceMapper,
                             final Utils utils, final IconRepository iconRepository)
  {
    this.repository = repository;
    this.deviceMapper = deviceMapper;
    this.utils = utils;
    this.iconRepository = iconRepository;
  }

  /**
   * Holds the four dependencies and passes them to every view model it creates.
   */
  public static class SceneListViewModelFactory extends ViewModelProvider.NewInstanceFactory
  {

    private final FavoritesManager repository;

    private final DeviceItemFactory deviceMapper;

    private final IconRepository iconRepository;

    private final Utils utils;


    public SceneListViewModelFactory(final FavoritesManager repository, final DeviceItemFactory deviceMapper,
                                     final Utils utils, final IconRepository iconRepository)
    {
      this.repository = repository;
      this.deviceMapper = deviceMapper;
      this.utils = utils;
      this.iconRepository = iconRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass)
    {
      // The modelClass argument is ignored; a SceneListViewModel is returned cast to T.
      return (T)new SceneListViewModel(repository, deviceMapper, utils, iconRepository);
    }
  }

  /**
   * Orders devices within a group before the rows are built.
   */
  private static class NameTypeComparator implements Comparator<DeviceModel>
  {
    @Override
    public int compare(DeviceModel device1, DeviceModel device2)
    {
      // Names compare ignoring case; equal names fall back to the type in descending order
      int nameDiff = device1.getName().compareToIgnoreCase(device2.getName());
      if (nameDiff == 0)
      {
        return device2.getType().toString().compareTo(device1.getType().toString());
      }
      return nameDiff;
    }
  }


}
