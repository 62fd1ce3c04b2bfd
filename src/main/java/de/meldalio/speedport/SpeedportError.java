/*
 * Lists failure kinds, and code() maps each one to a short code string; for example Timeout gives
 * "T" and CancelledByUser gives "CANCEL".
 */
package de.meldalio.speedport;

public enum SpeedportError {
    GenericError,
    CouldNotGetSecurityPort,
    DevicePasswordInvalid,
    ConfigurationInProgress,
    CredentialsError,
    Timeout,
    SSLError,
    NoUsableOutboundsFound,
    CancelledByUser;

    /**
     * Every constant has a case, so the fallback below is reached only by a constant added without
     * one.
     */
    public String code() {
        switch (this) {
            case ConfigurationInProgress:
                return "CIP";
            case CouldNotGetSecurityPort:
                return "CNGSP";
            case CredentialsError:
                return "CE";
            case DevicePasswordInvalid:
                return "DPI";
            case GenericError:
                return "GE";
            case NoUsableOutboundsFound:
                return "NUOF";
            case SSLError:
                return "SSL";
            case Timeout:
                return "T";
            case CancelledByUser:
                return "CANCEL";

        }
        return "???";
    }
}
