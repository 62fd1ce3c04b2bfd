package status;

/**
 * The gateway's smart-home installation status as GetGatewayActivationStatus reads it: the
 * parameter value (Enabled, Active, Disabled), a numeric fault code from a fault response, or
 * "Error" when the response held neither.
 */
public enum GatewayStatuses {
    ERROR,
    FAULT,
    ENABLED,
    ACTIVE,
    DISABLED,
    UNKNOWN;

    public static GatewayStatuses fromString(String status) {
        if (status == null || status.equalsIgnoreCase("Error")) {
            return ERROR;
        }
        if (status.matches("\\d+")) {
            return FAULT;
        }
        for (GatewayStatuses value : values()) {
            if (value != FAULT && value.name().equalsIgnoreCase(status)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
