/*
 * Maps status strings to enum constants. fromString compares exactly and case-sensitively, so
 * null, "active" or any unknown text returns FAULT rather than throwing.
 */
package de.meldalio.smarthomeb2c.activation.enums;

public enum  ActivationStatus {
    DISABLED("Disabled"),
    ENABLED("Enabled"),
    ACTIVE("Active"),
    FAULT("Fault"),
    ERROR("Error");

    private final String status;
    ActivationStatus(String status){
        this.status = status;
    }

    public String getStatus(){
        return status;
    }

    public static ActivationStatus fromString(String status){
        for(ActivationStatus s : ActivationStatus.values()){
            if(s.getStatus().equals(status))
                return s;
        }
        return ActivationStatus.FAULT;
    }
}
