/*
 * Builds the list of triggers a user can pick for an automation's entry rule and writes the user's
 * picks back to the stored automation. setRefreshing copies the current automation state and
 * passes the copied rule to loadAndShow. loadAndShow refreshes the rule and runs loadItems: each
 * repository device becomes a DeviceItem, gets a state chosen by its device type, is dropped when
 * no definition is found, and is sorted. The survivors are laid out as time/status rows followed
 * by room-grouped device rows. The resolved triggers stay in the items field, so selectTrigger can
 * later find one by name; the select methods update the automation through stateHelper and push
 * the changed row to the view.
 */
package app.selectionlist;

import analytics.HomeStateManager;
import analytics.RuleEditor;

import app.automation.items.DeviceTypeFilters;
import app.automation.items.ItemResolver;
import app.automation.trigger.BaseTriggerPresenter;
import app.automation.trigger.TriggerScreenResolver;
import app.automation8.AutomationBaseRule;
import app.automation8.AutomationEntryRule;
import app.automation8.AutomationRule2;
import app.command.Item;
import app.devicemodel.action.ActionDefinition;
import app.devicemodel.action.ActionOption;
import app.devicemodel.action.RangeAction;
import app.devicemodel.action.SimpleAction;
import app.devices.values.DeviceResolver;
import values.TriggerFactory;
import app.device.item.ItemDevice;
import app.items.HeaderItem;
import app.items.ListItem;
import app.items.ViewType;
import app.remote.scene.DeviceLabelProvider;
import app.resources.StringResources;
import app.schedule2.Schedule;

import automation.rules.DeviceItem;
import automation.rules.StateValue;
import automation.rules.StatefulDeviceItem;

import de.meldalio.networking.enums.DeviceType;
import de.meldalio.smarthome.android.data.automations.triggers.State;
import de.meldalio.smarthome.android.data.remotecontrol.Activatable;
import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthome.android.data.remotecontrol.CameraSensorState;
import de.meldalio.smarthome.android.data.remotecontrol.ControllableDevice;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import trigger.mapping.HomeStateMapper2;
import trigger.mapping.StateTriggerMapper;
import trigger.mapping.TimeTriggerMapper;
import trigger.mapping.TriggerComparator;
import trigger.mapping.TriggerMapper;

public class AutomationSelectionPresenter extends BaseTriggerPresenter<SelectionView> implements SelectionPresenter {

    /**
     * Used by the select methods, which log failures instead of rethrowing them.
     */
    private final Logger logger5 = LoggerFactory.getLogger(AutomationSelectionPresenter.class);

    private final StringResources resources;
    private final TriggerFactory triggerFactory;

    /**
     * Tried in iteration order by toDeviceItem, and the first non-null label wins, so when several
     * providers match, the Set's iteration order decides the name.
     */
    private final Set<DeviceLabelProvider> resolvers;

    public AutomationSelectionPresenter(HomeStateManager homeStateChangeMapper,
                                        TriggerMapper automationRepository,
                                        DeviceResolver valueMapper,
                                        TriggerFactory factory,
                                        StateTriggerMapper triggerUseCase,
                                        HomeStateMapper2 homeStateUseCase,
                                        TimeTriggerMapper timeStateUseCase,
                                        TriggerComparator triggerStore,
                                        RuleEditor analytics,
                                        StringResources resources,
                                        Utils utils,
                                        LayoutConfiguration configuration,
                                        TriggerScreenResolver resolver,
                                        Set<DeviceLabelProvider> resolvers){
        super(homeStateChangeMapper,
                automationRepository,
                triggerUseCase,
                homeStateUseCase,
                timeStateUseCase,
                triggerStore,
                analytics,
                utils,
                configuration,
                resolver,
                valueMapper
        );

        this.resources = resources;
        this.triggerFactory = factory;
        this.resolvers = resolvers;
    }

    /**
     * Checks whether all device items under a name (subtitle) are expanded.
     *
     * @param name header in question
     * @return false if a device item with that name is not expanded
     */
    private boolean isAvailableIn(String name,List<ListItem> is){
        // Header rows are skipped by the view-type check, and a name with no device rows at all
        // yields true.
        for(ListItem it: is) if(it.getSubtitle().equals(name) && it.getViewType() == ViewType.DEVICE_VIEW_TYPE && !it.isExpanded()) return false;
        return true;
    }

    /**
     * Expands each header whose group, meaning the device rows sharing its subtitle, is entirely
     * expanded, so a header starts checked exactly when all its rows are triggers of the rule. The
     * list is changed in place and returned.
     */
    private List<ListItem> markUniqueHeaders(List<ListItem> items){
        for(ListItem item : items){

            ListItem header = (item.getViewType() == ViewType.HEADER_VIEW_TYPE) ? item : null;

            boolean isUniqueHeader = null != header && isAvailableIn(header.getSubtitle(),items);

            // Non-header rows and headers with any unexpanded row are left as they are; this
            // method never collapses a header.
            if(isUniqueHeader) item.setExpanded(true);
            else continue;

            int index = items.indexOf(item);
            items.set(index,item);
        }

        return items;
    }

    /**
     * Converts a device to a trigger, named by the first label a resolver finds.
     *
     * @param model device
     * @return trigger item of the device
     */
    private DeviceItem toDeviceItem(DeviceModel model){
        String resolved = null;
        // Stops at the first provider that returns a label; if none does, the custom name set
        // below is null.
        for(DeviceLabelProvider resolver : resolvers) {
            resolved = resolver.getLabel(model);
            if(null != resolved) break;
        }

        DeviceItem di;
        // Appliances get the stateful subtype, and every other device gets a plain DeviceItem.
        if(DeviceTypeFilters.instance.isAppliance(model.getType())) {
            di = new StatefulDeviceItem(model);
        }
        else di = new DeviceItem(model);
        di.setCustomName(resolved);
        return di;
    }

    /**
     * Splits the resolved triggers into two lists. Rows whose category is "time_and_status" go
     * into timeItems, which the caller passes as its header list. All other rows are returned with
     * a HeaderItem before each run of devices from one room. Only the previous device's room is
     * compared, so the sort order decides grouping: rooms A, A, B, A yield three headers.
     */
    private List<ListItem> buildDeviceItems(AutomationEntryRule entryRule, List<ListItem> timeItems){
        List<ListItem> deviceItems = new ArrayList<>();
        String lastRoomId = "";
        for (DeviceItem item: items) {
            ListItem li = toViewItem(item,entryRule);
            // createTriggerItem may return null; such a device gets no row and does not open a
            // room header.
            if(null == li) continue;

            if("time_and_status".equals(getGroupName(item))) {
                timeItems.add(li);
                continue;
            }

            /*
            Add header info, if it changes
             */
            if(!lastRoomId.equals(item.getRoomId())) {
                lastRoomId = item.getRoomId();
                deviceItems.add(new HeaderItem(lastRoomId,item.getRoomName()));
            }

            deviceItems.add(li);
        }
        return deviceItems;
    }

    /**
     * Builds the time/status section in this order: a header, every enabled schedule already
     * expanded, a newly created current time model (not expanded) and, if the rule has one, the
     * home state row expanded by its enabled flag.
     */
    private List<ListItem> buildHeaderItems(AutomationEntryRule aer){
        List<ListItem> detailItems = new ArrayList<>();

        HeaderItem titleHeader = new HeaderItem("time_and_status",resources.getWelcomeLabel());
        detailItems.add(titleHeader);

        // add all schedule if enabled
        for(Schedule scheduleModel : aer.getTimes()) {
            if(scheduleModel.isEnabled()) {
                ListItem listItem = timeStateUseCase.createItem(scheduleModel);
                listItem.setExpanded(true);
                detailItems.add(listItem);
            }
        }

        // add the current time model
        Schedule currentTimeModel = stateHelper.createTimeState();
        // Each call shows this new model and also adds it to the entry rule just below.
        detailItems.add(timeStateUseCase.createItem(currentTimeModel));

        // store the current time model in the entry rule
        aer.addTime(currentTimeModel);

        // show home
        StateValue data = aer.getHomeState();
        // Without a home state the section has no home row.
        if(null != data) {
            ListItem item = homeStateUseCase.createHomeItem(data);
            item.setExpanded(data.isEnabled());
            detailItems.add(item);
        }

        return detailItems;
    }

    /**
     * Maps a device to its trigger category via the state text id that stateHelper gives for its
     * model; buildDeviceItems compares the result with "time_and_status".
     */
    private String getGroupName(DeviceItem item){
        // test for time/status as group
        DeviceModel model = item.getDevice();

        String id = stateHelper.getStateText(model);

        // Assumes a definition (simple, range or complex) for every id, as the resolvers keep only such devices.
        return automationRepository.findAny(id).getTriggerCategory();
    }

    /**
     * Convert trigger to a view item.
     *
     * @param item trigger
     * @param entryRule rule with the stored triggers
     * @return viewable trigger
     */
    private app.items.DeviceItem toViewItem(DeviceItem item,AutomationEntryRule entryRule){

        // A null result is passed through for buildDeviceItems to skip. Only device rows get an
        // expanded flag, which is true when the rule's triggers hold an item with the same uuid.
        app.items.DeviceItem li = triggerUseCase.createTriggerItem(item);
        // mark devices that are already triggers of the rule
        if(null != li && li.getViewType() == ViewType.DEVICE_VIEW_TYPE) li.setExpanded(hasSameKey(item,entryRule.getTriggers()));
        return li ;
    }

    /**
     * Stores the resolved triggers in items before laying them out, because selectTrigger looks
     * triggers up in that field. The entry rule is read from the automation itself; when it is
     * null the list stays empty and showItems shows the empty state.
     */
    private List<ListItem> buildItems( List<DeviceItem> items,AutomationRule2 server){
        this.items = items;
        List<ListItem> itemList = new ArrayList<>();

        AutomationEntryRule entryRule = server.getEntryRule();
        if( null != entryRule){
            List<ListItem> detailItems = buildHeaderItems(entryRule);
            // buildDeviceItems appends the time_and_status rows to detailItems, so they follow the
            // schedules and home row, and all of them come before the room sections.
            List<ListItem> deviceItems = buildDeviceItems(entryRule,detailItems);

            itemList.addAll(detailItems);
            itemList.addAll(deviceItems);
        }

        return markUniqueHeaders(itemList);
    }

    /**
     *
     * @param server automation to build the items for
     * @param entryRule entry rule with the current selection
     * @return data to show (list of available triggers)
     */

    private Single<List<ListItem>> loadItems( AutomationRule2 server,AutomationEntryRule entryRule){
        // Emits the device list once and flattens it so each DeviceModel goes through the chain
        // alone. Unresolved devices come back as DeviceItem.EMPTY and are filtered out before
        // sorting with triggerStore as the comparator. The survivors are collected into one list
        // for buildResult, so sorting happens on triggers before any header exists.
        return Observable.just(automationRepository.getDevices())
                .flatMapIterable(AutomationSelectionPresenter::asIterable)
                .map(this::toDeviceItem)
                .map(device -> resolveItem(entryRule, device))
                .filter(AutomationSelectionPresenter::isValid)
                .sorted(triggerStore)
                .toList()
                .map(observed -> buildResult(server,observed));
    }

    /**
     * Identity comparison: only the shared EMPTY instance is dropped.
     */
    private static boolean isValid(DeviceItem it) throws Exception {
        return it != DeviceItem.EMPTY;
    }

    private DeviceItem resolveItem(AutomationEntryRule entryRule, DeviceItem it) throws Exception {
        DeviceItem deviceItem = resolveItemInfo(it,entryRule.getTriggers());
        return deviceItem;
    }

    /**
     * Lets flatMapIterable use the list itself as the iterable of devices.
     */
    private static Iterable<DeviceModel> asIterable(List<DeviceModel> i) throws Exception {
        return i;
    }

    private List<ListItem> buildResult(AutomationRule2 server, List<DeviceItem> it) throws Exception {
        List<ListItem> result = buildItems(it, server);

        return result;
    }

    /**
     * Mark triggers, which are available in current automation.
     *
     * @param other item to check
     * @param server triggers of the automation
     * @return if item should be marked as selected
     */
    private boolean hasSameKey(DeviceItem other, List<DeviceItem> server){
        // Matching is by uuid only, and an empty trigger list never matches.
        for (DeviceItem item : server) if(item.getUuid().equals(other.getUuid())) return true;
        return false;
    }

    /**
     * Static bridge so the error consumer can forward load failures to onLoadError.
     */
    private static void handleLoadError(AutomationSelectionPresenter presenter, final Throwable throwable) throws Exception {
        presenter.onLoadError( throwable);
    }

    /**
     *
     * @param server automation to show
     * @param entryRule loaded entry rule of the automation
     */
    private void loadAndShow(AutomationRule2 server, final AutomationBaseRule entryRule){
        // Precondition: the base rule passed from copyState must be an AutomationEntryRule, or the
        // cast throws ClassCastException.
        AutomationEntryRule etr = (AutomationEntryRule) entryRule;
        // Refreshing times, triggers and home state before loading lets resolveItem and toViewItem
        // read the rule's current triggers.
        etr.refreshTimes();
        etr.refreshTriggers();
        etr.refreshHomeState();
        // Success shows the list or the empty state, and failure goes to onLoadError; the
        // subscription is tracked in compositeDisposable with the presenter's others.
        Disposable disposable = loadItems(server,etr)
                .subscribe(list -> this.showItems(list), ex -> handleLoadError(this,ex));
        compositeDisposable.add(disposable);
    }

    /**
     * Devices that are not Activatable never count as enabled, so resolveRemoteControlItem drops
     * them.
     */
    private static boolean isRemoteEnabled(DeviceModel dm){
        return dm instanceof Activatable && ((Activatable)dm).isActive();
    }

    /**
     * Precondition: the device of a CAMERA item is a Camera. A camera that is not proxied uses
     * "camera_device_normal"; a proxied one picks between the other two ids by a further check on
     * the camera.
     */
    private DeviceItem resolveCameraItem(DeviceItem item){
        Camera camera = ( Camera) item.getDevice();
        String id;

        if(camera.isProxied()) {
            id = (camera.isNotNetatmo()) ? "camera_device_smart" : "camera_device_no_recording";
        }
        else id = "camera_device_normal";

        SimpleAction cad  = automationRepository.findEntity(id);

        // Without a matching SimpleAction the camera is dropped from the list.
        if(null == cad) return  DeviceItem.EMPTY;

        // An existing state, possibly copied from the rule's trigger, is kept; a default simple
        // state is created only when none is set.
        if(null == item.getState()) item.setState(valueMapper.createSimpleState(cad));

        return item;
    }

    /**
     * Looks up a RangeAction by the text of the device type. If one is found and the item has no
     * state, a range state for the device is created. Used for sensors and for controllable remote
     * devices.
     */
    private DeviceItem resolveTextItem(DeviceItem dm) {
        RangeAction cad = automationRepository.findScene(dm.getType().getText());
        if(cad == null) return DeviceItem.EMPTY;
        if(null == dm.getState()) dm.setState(valueMapper.createRangeState(cad,dm.getDevice()));

        return dm;
    }

    /**
     * Resolves the state of an item from the text of its type.
     * @param item of the device
     * @return converted
     */
    private DeviceItem resolveFromText(DeviceItem item){
        // The type text is resolved to an ActionDefinition by a new ItemResolver over the
        // repository; a null result means no definition, and the device is dropped.
        String text = item.getType().getText();
        ItemResolver resolver = new ItemResolver(automationRepository);
        ActionDefinition action = resolver.resolve(text);
        if(null == action) return DeviceItem.EMPTY;
        if(null == item.getState()) {
                DeviceModel model = item.getDevice();
                // CameraSensorState models get a sensor state built from the model and the action;
                // all other models get a plain state from the action.
                State state = model instanceof CameraSensorState ? valueMapper.createSensorState((CameraSensorState)model,action) : valueMapper.createState(action);
                item.setState(state);
        }
        return item;
    }

    /**
     * Only active Activatable devices resolve, and inactive ones become EMPTY. Active devices are
     * checked in this order: a ControllableDevice takes the range path, an ItemDevice uses the
     * wrapped Item's primary label, and any other falls back to resolveFromText.
     */
    private DeviceItem resolveRemoteControlItem(DeviceItem item){
        DeviceModel dm = item.getDevice();
        if(isRemoteEnabled(dm)) {
            if( dm instanceof ControllableDevice ) return  resolveTextItem(item);
            if( dm instanceof ItemDevice ) {
                Item smarty = ( ( ItemDevice ) dm ).getDevice();
                if( null == item.getState() ) {
                    String text = smarty.getPrimaryLabel();
                    // A wrapped item with no primary label and no earlier state is dropped.
                    if( null == text ) return DeviceItem.EMPTY;
                    item.setState( valueMapper.createLabelState( text,smarty.getType() ) );
                }
                return item;
            }
            return resolveFromText(item);
        }
        return DeviceItem.EMPTY;
    }

    private DeviceItem resolveItemInfo(DeviceItem item,List<DeviceItem> serverList){

        // Copying the stored state first makes the resolvers' null checks keep the rule's state
        // instead of creating a default. If several stored triggers share the uuid, the last one
        // wins.
        for (DeviceItem server : serverList) if(server.getUuid().equals(item.getUuid())) item.setState(server.getState());

        DeviceModel dm = item.getDevice();
        DeviceType device = dm.getType();
        DeviceItem ceckResult;
        // The checks run in this order, so a type that is both a sensor and a light is resolved as
        // a sensor. Camera and vehicle are compared on the item's type, while the filters use the
        // model's type.
        if(DeviceTypeFilters.instance.isSensor(device)) ceckResult= resolveTextItem(item);
        else if(DeviceTypeFilters.instance.isAlarmCapable(device)||
                DeviceTypeFilters.instance.isLight(device)
        )
            ceckResult= resolveFromText(item);
        else if(DeviceType.CAMERA == item.getType()) ceckResult= resolveCameraItem(item);
        else if(DeviceType.VEHICLE == item.getType()) ceckResult= resolveVehicleItem(item);
        else ceckResult= resolveRemoteControlItem(item);

        return ceckResult;
    }

    /**
     * Drops the vehicle when the repository has no SimpleAction for its type text or the trigger
     * factory does not support the device; otherwise fills a missing state from the factory.
     */
    private DeviceItem resolveVehicleItem(DeviceItem dm) {
        SimpleAction cad = automationRepository.findEntity(dm.getType().getText());
        State currentState=dm.getState();
        DeviceModel device = dm.getDevice();

        if(cad == null) return DeviceItem.EMPTY;
        if(!triggerFactory.isSupported(dm.getDevice())) return DeviceItem.EMPTY;
        if(currentState == null) dm.setState(triggerFactory.createState(cad,device));

        return dm;
    }

    private void showItems(List<ListItem> listItems) {
        // An empty list, as produced when there is no entry rule, shows the empty state instead.
        if(listItems.size() > 0) view().showItemList(listItems);
        else view().showEmptyState();
    }

    @Override
    public void selectHomeState(boolean availableIsTarget){
        // When the entry rule has no home state, nothing changes and the view is not told. Any
        // exception, such as from a missing entry rule, is logged and swallowed.
        try {
            AutomationRule2 original = automationRepository.getState();
            StateValue homeState = original.getEntryRule().getHomeState();

            if(null != homeState) {
                homeState.setEnabled(availableIsTarget);
                stateHelper.updateHomeState(homeState,availableIsTarget,original);
                ListItem goodsInfo = homeStateUseCase.createHomeItem(homeState);
                view().showTriggerSaved(goodsInfo);
            }

        } catch (Exception s8ex) {
            logger5.error("Error selecting home state",s8ex);
        }
    }

    @Override
    public void selectTimeModel(String id, boolean availableIsTarget, boolean streamedBack) {
        // An unknown id leads to a newly created time state, so this call always updates some
        // schedule.
        try {
            AutomationRule2 original = automationRepository.getState();
            Schedule server = stateHelper.findStateCondition(id,original);

            if(null == server) server = stateHelper.createTimeState();

            server.setEnabled(availableIsTarget);

            stateHelper.updateStateCondition(server,availableIsTarget,original);
            ListItem info = timeStateUseCase.createItem(server);

            view().showTriggerSaved(info);
            // When streamedBack is true the reload is skipped; otherwise setRefreshing(false)
            // reloads the list without restoring state first.
            if(!streamedBack) setRefreshing(false);
        } catch (Exception s8ex) {
            logger5.error("Error selecting time model",s8ex);
        }
    }

    @Override
    public void selectTrigger(String id, boolean isExpanded) {
        try {
            AutomationRule2 original = automationRepository.getState();
            // Looks the trigger up by name in items, the list kept by the last completed load, so
            // the shown row takes the requested flag rather than one recomputed from the rule.
            DeviceItem trigger = stateHelper.findActionByName(id,items);
            stateHelper.updateAction(trigger,isExpanded,original);
            ListItem info = triggerUseCase.createTriggerItem(trigger);
            info.setExpanded(isExpanded);
            view().showTriggerSaved(info);
        } catch (Exception s8ex) {
            logger5.error("Error selecting trigger state",s8ex);
        }
    }

    @Override
    protected SelectionView nullView() {
        // A SelectionView whose every method does nothing.
        return new SelectionView() {
            @Override
            public void onTextChanged(String title) {

            }

            @Override
            public void showSelection() {

            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onEditModeChanged(boolean availableIsTarget) {

            }

            @Override
            public void onItemCheckedChanged(String id, boolean availableIsTarget, boolean changedFromUI) {

            }

            @Override
            public void onDayChanged(Schedule model) {

            }

            @Override
            public void showSimpleSensor(DeviceItem deviceModel) {

            }

            @Override
            public void showLuxSensor(DeviceItem item, String state) {

            }

            @Override
            public void showLuxSensorTablet(DeviceItem item, String state) {

            }

            @Override
            public void showGeofenceDetailsTablet(DeviceItem item) {

            }

            @Override
            public void showTimeState(String shortState, String targetDetails) {

            }

            @Override
            public void showTimeStateTablet(String shortState, String targetDetails) {

            }

            @Override
            public void showGeofenceSensor(DeviceItem di) {

            }

            @Override
            public void showRangeSensorTablet(DeviceItem di, String state) {

            }

            @Override
            public void showRangeSensor(DeviceItem di, String state) {

            }

            @Override
            public void showHomeState(String state) {

            }

            @Override
            public void selectDevice(StateValue change) {

            }

            @Override
            public void highlightItem(String id) {

            }

            @Override
            public void showMultipleSelection(DeviceModel dm, String title, State c, String targetString, boolean err) {

            }

            @Override
            public void showError(Throwable throwable) {

            }

            @Override
            public void showItemList(List<ListItem> deviceModels) {

            }

            @Override
            public void showEmptyState() {

            }

            @Override
            public void showTriggerSaved(ListItem listItem) {

            }

            @Override
            public void onTriggerStateChanged(String s, boolean b) {

            }

            @Override
            public void hideLoading() {

            }

            @Override
            public void showLoading() {

            }
        };
    }

    @Override
    public void onConfirm() {
        // The automation is restored first. If pendingDetailsScreen is set, it is cleared and
        // loading is shown; otherwise the selection is shown. Clearing the flag means only the
        // next confirm or cancel takes the loading branch.
        restoreCurrentAutomation();
        if(pendingDetailsScreen) {
            pendingDetailsScreen = false;
            view().showLoading();
        }
        else view().showSelection();
    }

    @Override
    public void onCancel() {
        // Same flag handling as onConfirm, but nothing is restored and the normal case hides
        // loading.
        if(pendingDetailsScreen) {
            pendingDetailsScreen = false;
            view().showLoading();
        }
        else view().hideLoading();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Entry point for loading: with refreshing true the stored state is restored first. In
        // both cases copyState is called, and its callback loads and shows the list for the copied
        // base rule.
        AutomationRule2 server = automationRepository.getState();
        if(refreshing) automationRepository.restoreState(server, false);

        automationRepository.copyState(false,server,
                automationBase -> loadAndShow(server,automationBase)

        );
    }

}
