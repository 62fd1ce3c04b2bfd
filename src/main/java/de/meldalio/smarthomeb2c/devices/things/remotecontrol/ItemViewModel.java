/*
 * Backs the item device screen: loads an item by uuid, maps it into an icon level, a status model,
 * detail rows and command entries, and publishes each through LiveData. After a successful load it
 * subscribes to item update events, keeps those for the same uid and republishes everything from
 * the new item. Command entries share the command service, so a tap sends that entry's command.
 * onCleared ends the subscription and calls disposeAll on the service.
 */
package de.meldalio.smarthomeb2c.devices.things.remotecontrol;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.command.Item;

import app.device.item.ItemDevice;

import app.viewmodel.CommandModel;
import app.viewmodel.DetailModel;
import app.viewmodel.ScreenModelMapper;
import app.viewmodel.StatusModel;

import app.di.ItemCommandService;
import app.devicemenu.DeviceRepository;
import app.devices4.ResourceResolver;


import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import de.meldalio.smarthomeb2c.commons.event.device.ItemUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemViewModel extends ViewModel {

  private static final Logger logger = LoggerFactory.getLogger(ItemViewModel.class);

  private final DeviceRepository deviceRepository;

  private final ItemCommandService commands;

  private final Observable<ItemUpdatedEvent> updateEvents;

  private final ResourceResolver eventFilter;

  private final ScreenModelMapper descriptorMapper;

  private final SentryHelper sentry;

  private final MutableLiveData<Integer> levelLiveData = new MutableLiveData<>();

  private final MutableLiveData<StatusModel> stateLiveData = new MutableLiveData<>();

  private final MutableLiveData<List<DetailModel>> entriesLiveData = new MutableLiveData<>();

  private final MutableLiveData<List<ItemEntry>> itemsLiveData = new MutableLiveData<>();

  private Item device;

  private Disposable subscription;

  ItemViewModel(
      DeviceRepository deviceRepository,
      ItemCommandService commands,
      Observable<ItemUpdatedEvent> updateEvents,
      ResourceResolver eventFilter,
      ScreenModelMapper descriptorMapper,
      SentryHelper sentry
  ) {
    this.deviceRepository = deviceRepository;
    this.commands = commands;
    this.updateEvents = updateEvents;
    this.eventFilter = eventFilter;
    this.descriptorMapper = descriptorMapper;
    this.sentry = sentry;
  }

  private void loadDevice(String uuid) {
    ItemDevice item = (ItemDevice) this.deviceRepository.getDevice(uuid);

    // An unknown uuid leaves all LiveData empty and starts no subscription, so the screen gets
    // neither data nor updates.
    if (item != null) {
      this.device = item.getDevice();
      this.publishState();
      this.subscribeToUpdates();
    }
  }

  private boolean isSameDevice(ItemUpdatedEvent event) throws Exception {
    // Relies on device being set, which holds because the subscription starts only after a
    // successful load.
    return this.device.getUid().equals(event.getItem().getUid());
  }

  private void onItemUpdated(ItemUpdatedEvent event) throws Exception {
    // The event carries the full updated item, which replaces the current one before every
    // LiveData is refilled.
    this.device = event.getItem();
    this.publishState();
  }

  private void onStreamError(Throwable throwable) throws Exception {
    // An error ends the RxJava stream, so no further updates arrive after this is reported.
    logger.error("Error occurred on item subscription stream!", throwable);
    this.sentry.captureException(throwable);
  }

  private void subscribeToUpdates() {
    // Disposing first keeps a repeated init from leaving two live subscriptions; results move to
    // the main thread because onItemUpdated calls LiveData setValue.
    if (this.subscription != null) {
      this.subscription.dispose();
    }

    // Only updates of the shown item, at most one every 200 ms
    this.subscription = this.updateEvents
        .filter(this::isSameDevice)
        .throttleLast(200, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onItemUpdated, this::onStreamError);
  }

  private List<ItemEntry> wrapEntries(List<CommandModel> models) {
    List<ItemEntry> items = new ArrayList<>();

    for (CommandModel model : models) {
      items.add(new ItemEntry(model, this.commands));
    }

    return items;
  }

  private void publishState() {
    StatusModel statusModel = this.descriptorMapper.mapStatus(this.device);
    // The level is the drawable id that the resolver finds for the status icon name.
    this.levelLiveData.setValue(this.eventFilter.getDrawableIdByName(statusModel.getIcon()));
    this.stateLiveData.setValue(statusModel);
    this.entriesLiveData.setValue(this.descriptorMapper.mapDetails(this.device));
    this.itemsLiveData.setValue(this.wrapEntries(this.descriptorMapper.mapCommandModels(this.device)));
  }

  MutableLiveData<List<ItemEntry>> getItems() {
    return itemsLiveData;
  }

  public void init(String uuid) {
    this.loadDevice(uuid);
  }

  public MutableLiveData<List<DetailModel>> getEntries() {
    return this.entriesLiveData;
  }

  public MutableLiveData<Integer> getLevel() {
    return this.levelLiveData;
  }

  public MutableLiveData<StatusModel> getState() {
    return this.stateLiveData;
  }

  @Override
  public void onCleared() {
    super.onCleared();

    if (this.subscription != null) {
      this.subscription.dispose();
    }

    this.commands.disposeAll();
  }

  /**
   * Adapts one CommandModel for the button list: getName returns its confirm message, which
   * decides whether a dialog is shown, getSubtitle returns its label for the button text, and
   * remove sends its command through the shared service.
   */
  public static class ItemEntry {

    private final CommandModel item;

    private final ItemCommandService commands;

    ItemEntry(CommandModel item, ItemCommandService commands) {
      this.item = item;
      this.commands = commands;
    }

    public String getName() {
      return item.getConfirmMessage();
    }

    public String getSubtitle() {
      return item.getLabel();
    }

    public void remove() {
      commands.sendItem(item.getCommand());
    }
  }
}
