/*
 * Read-only set of feature flags, numeric limits and identifiers for the account. Only getters
 * exist, and nothing in the class assigns the fields. Their values come from outside assignment
 * such as deserialization, otherwise they hold Java defaults (false, 0, null). Only subPartner
 * carries an explicit key annotation; the other keys follow the field names under the configured
 * naming policy.
 */
package de.meldalio.networking.json;

import com.google.gson.annotations.SerializedName;

public class ProductConfigJson {

    /**
     * Primitive flags cannot express absence, so a missing key reads as false.
     */
    private boolean cameraAsActorInSituationsAllowed;
    private boolean cameraRecordingAllowed;
    private boolean comfortVerticalEnabled;
    private String externalReferenceId;
    private String externalSecurityProvider;
    private boolean freemium;
    private boolean housesitterFunctionalityEnabled;
    /**
     * Stored as a long, so values beyond the int range fit. The class attaches no unit to it.
     */
    private long lastLicenseCheck;
    /**
     * Limits default to 0 when absent, so a missing key looks like a limit of zero rather than no
     * limit.
     */
    private int maxNumberOfActorsInSituations;
    private int maxNumberOfAutomations;
    private int maxNumberOfSensorsInSituations;
    private int maxNumberOfSituations;
    /**
     * Boxed, unlike the other flags, so getMirrorLinkAllowed can return null. Callers must
     * null-check before unboxing.
     */
    private Boolean mirrorLinkAllowed;
    private boolean securityVerticalEnabled;
    /**
     * Returned exactly as received; nothing here checks it.
     */
    private String signature;
    @SerializedName("subPartner")
    private String subPartner;

    public String getExternalReferenceId() {
        return externalReferenceId;
    }

    public String getExternalSecurityProvider() {
        return externalSecurityProvider;
    }

    public long getLastLicenseCheck() {
        return lastLicenseCheck;
    }

    public int getMaxNumberOfActorsInSituations() {
        return maxNumberOfActorsInSituations;
    }

    public int getMaxNumberOfAutomations() {
        return maxNumberOfAutomations;
    }

    public int getMaxNumberOfSensorsInSituations() {
        return maxNumberOfSensorsInSituations;
    }

    public int getMaxNumberOfSituations() {
        return maxNumberOfSituations;
    }

    public Boolean getMirrorLinkAllowed() {
        return mirrorLinkAllowed;
    }

    public String getSignature() {
        return signature;
    }

    public String getSubPartner() {
        return subPartner;
    }

    public boolean isCameraAsActorInSituationsAllowed() {
        return cameraAsActorInSituationsAllowed;
    }

    public boolean isCameraRecordingAllowed() {
        return cameraRecordingAllowed;
    }

    public boolean isComfortVerticalEnabled() {
        return comfortVerticalEnabled;
    }

    public boolean isFreemium() {
        return freemium;
    }

    public boolean isHousesitterFunctionalityEnabled() {
        return housesitterFunctionalityEnabled;
    }

    public boolean isSecurityVerticalEnabled() {
        return securityVerticalEnabled;
    }
}
