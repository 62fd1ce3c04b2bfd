/*
 * Fetches items from the gateway's item endpoint and converts the JSON into Item objects, one per
 * emission. Both public methods request thing status and convert each JsonItem recursively with
 * toItem. They then drop items whose thing is being or has been removed. A single-item lookup
 * emits nothing when the gateway returns an empty body, because the underlying Maybe then
 * completes empty.
 */
package de.meldalio.smarthome.gwcomm.rest;

import app.command.Item;

import io.reactivex.Observable;

import java.util.Arrays;

public class ItemRetriever {

    private final GatewayRESTCaller gatewayRESTCaller;

    public ItemRetriever(GatewayRESTCaller gatewayRESTCaller) {
        this.gatewayRESTCaller = gatewayRESTCaller;
    }

    public Observable<Item> getItemsOfThing(String thingUid) {
        return gatewayRESTCaller.call(HTTPMethod.GET, "/rest/items/" + thingUid + "?includeThingStatus=true", JsonItem.class)
                .toObservable()
                .map(this::toItem)
                .filter(ItemRetriever::isValidItem);
    }

    public Observable<Item> getThingItems() {
        // The reply is a JSON array parsed as JsonItem[], and flatMap unrolls it into one emission
        // per top-level item. Members stay nested inside each converted item.
        return gatewayRESTCaller.call(HTTPMethod.GET, "/rest/items?tags=thing&includeThingStatus=true", JsonItem[].class)
                .toObservable()
                .flatMap(Observable::fromArray)
                .map(this::toItem)
                .filter(ItemRetriever::isValidItem);
    }

    /**
     * A missing status counts as valid, so items without thing status info are kept. Only REMOVING
     * and REMOVED are filtered out.
     */
    private static boolean isValidItem(Item item) {
        final Item.ItemStatus status = item.getStatus();
        return null == status ||
                Item.ItemStatus.REMOVING != status &&
                        Item.ItemStatus.REMOVED != status;
    }

    /**
     * Conversion is depth-first. Members are built before their parent so the finished list can go
     * into the parent's constructor, and the parent link is set on them afterwards.
     */
    private Item toItem(JsonItem value) {
        final Item[] members;
        // A missing members array becomes an empty list rather than null.
        if (null == value.members) {
            members = new Item[0];
        } else {
            members = new Item[value.members.length];
            for (int i = 0; i < members.length; ++i) {
                members[i] = toItem(value.members[i]);
            }
        }

        Item.StateDescription stateDescription = null;
        if (null != value.stateDescription) {
            // Options are copied one by one into the Item option types and wrapped with
            // Arrays.asList, a fixed-size list backed by the array.
            final Item.StateDescriptionOption[] options = new Item.StateDescriptionOption[value.stateDescription.options.length];
            for (int i = 0; i < options.length; ++i) {
                final JsonStateDesciptionOption option = value.stateDescription.options[i];
                options[i] = new Item.StateDescriptionOption(
                        option.value,
                        option.label
                );
            }

            stateDescription = new Item.StateDescription(
                    value.stateDescription.minimum,
                    value.stateDescription.maximum,
                    value.stateDescription.step,
                    value.stateDescription.pattern,
                    value.stateDescription.readOnly,
                    Arrays.asList(options));
        }

        Item.CommandDescription commandDescription = null;
        if (null != value.commandDescription) {
            final Item.CommandDescriptionOption[] options =
                    new Item.CommandDescriptionOption[value.commandDescription.commandOptions.length];
            for (int i = 0; i < options.length; ++i) {
                final JsonCommandDescriptionOption option = value.commandDescription.commandOptions[i];
                options[i] = new Item.CommandDescriptionOption(
                        option.command,
                        option.label
                );
            }

            commandDescription = new Item.CommandDescription(Arrays.asList(options));
        }

        Item.ItemStatus status = null;
        if (null != value.thingStatusInfo) {
            // The status string must equal an ItemStatus constant name exactly. For any other
            // value, valueOf throws IllegalArgumentException, which ends the stream with that
            // error.
            status = Item.ItemStatus.valueOf(value.thingStatusInfo.status);
        }

        final Item rc = new Item(
                value.name,
                value.thingUID,
                value.type,
                value.label,
                value.category,
                Arrays.asList(value.tags),
                Arrays.asList(value.groupNames),
                value.state,
                value.transformedState,
                stateDescription,
                status,
                commandDescription,
                Arrays.asList(members),
                value.editable
        );

        // The back-reference can only be set once rc exists, which is why it follows construction.
        for (Item member : members) {
            member.setParent(rc);
        }

        return rc;
    }

    /**
     * Gson fills these fields by name from the item JSON. The primitive editable flag reads false
     * when its key is absent.
     */
    private static final class JsonItem {
        String name;
        String thingUID;
        String type;
        String label;
        String category;
        String[] tags;
        String[] groupNames;
        String state;
        String transformedState;
        JsonStateDescription stateDescription;
        JsonCommandDescription commandDescription;
        JsonItem[] members;
        boolean editable;
        JsonThingStatusInfo thingStatusInfo;
    }

    private static final class JsonThingStatusInfo {
        String status;
        String statusDetail;
    }

    private static final class JsonCommandDescription {
        JsonCommandDescriptionOption[] commandOptions;
    }

    private static final class JsonCommandDescriptionOption {
        String command;
        String label;
    }

    private static final class JsonStateDescription {
        /**
         * Boxed Doubles stay null when a bound is absent, where primitives would read as zero.
         */
        Double minimum;
        Double maximum;
        Double step;
        String pattern;
        boolean readOnly;
        JsonStateDesciptionOption[] options;
    }

    private static final class JsonStateDesciptionOption {
        String value;
        String label;
    }
}
