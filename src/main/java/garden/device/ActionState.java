/*
 * Immutable pairing of an irrigation action type with an optional payload, such as a duration.
 * parse turns a protocol string like "CONFIGURED_DURATION,30" into a START state with payload
 * "30", and toString writes the same comma form back. equals and hashCode cover both fields, so
 * states can be compared and used as hash keys.
 */
package garden.device;

public class ActionState {

    private final IrrigationDevice.ActionType type;
    final private Object payload;

    private ActionState(final IrrigationDevice.ActionType type, final Object payload) {
        this.type = type;
        this.payload = payload;
    }

    private ActionState(final IrrigationDevice.ActionType type) {
        this(type, null);
    }

    public static ActionState of(final IrrigationDevice.ActionType type) {
        return new ActionState(type);
    }

    /**
     * Returns null when from recognises no action; only START can carry a payload, since the other
     * types match only on their exact value.
     */
    public static ActionState parse(final String input) {
        IrrigationDevice.ActionType type = IrrigationDevice.ActionType.from(input);
        if (type == null) return null;

        if (type == IrrigationDevice.ActionType.START) {
            String payload = extractPayload(input);
            return new ActionState(type, payload);
        } else {
            return new ActionState(type);
        }
    }

    private static String extractPayload(final String input) {
        // Takes everything after the first comma, so "CONFIGURED_DURATION,30,x" gives "30,x";
        // without a comma the payload is null.
        if (input.contains(",")) {
            return input.substring(input.indexOf(",") + 1, input.length());
        }
        return null;
    }

    public static ActionState defaultState() {
        return ActionState.ofDuration(20);
    }

    /**
     * Stores the minutes as an Integer payload with type START.
     */
    public static ActionState ofDuration(final int minutes) {
        return new ActionState(IrrigationDevice.ActionType.START, minutes);
    }

    public Object getPayload() {
        // A missing payload reads as an empty string, never null.
        return payload == null ? "" : payload;
    }

    public IrrigationDevice.ActionType getType() {
        return type;
    }

    public ActionState opposite() {
        // ActionType.opposite yields null only for a null type, and then the state is copied
        // unchanged; the reverse action never carries the payload over.
        final IrrigationDevice.ActionType opposite = IrrigationDevice.ActionType.opposite(type);
        if (opposite != null) {
            return new ActionState(opposite);
        }
        return new ActionState(type, payload);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof ActionState)) return false;
        final ActionState that = (ActionState) o;
        return type == that.type && java.util.Objects.equals(payload, that.payload);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(type, payload);
    }

    @Override
    public String toString() {
        if (payload == null) {
            return type.getValue();
        } else {
            return type.getValue() + "," + payload;
        }
    }
}
