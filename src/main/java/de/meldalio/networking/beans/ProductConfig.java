/*
 * Holds a product's configuration flags and limits: feature switches, the allowed number of
 * automations, a last license check held as a long, and several string identifiers. Every field is
 * reached through a getter and setter with no checks or derived values.
 */
package de.meldalio.networking.beans;

public class ProductConfig {
    private boolean cameraRecordingAllowed;
    private String externalReferenceId;
    private String externalSecurityProvider;
    private boolean freemium;
    private boolean housesitterFunctionalityEnabled;
    private long lastLicenseCheck;
    /**
     * An int that starts at 0 until set; this class puts no bounds on it.
     */
    private int maxNumberOfAutomations;
    /**
     * Boxed, unlike the other flags, so it can be null as well as true or false; a null means no
     * value has been set.
     */
    private Boolean mirrorLinkAllowed;
    private boolean securityVerticalEnabled;
    private String signature;
    private String subPartner;

    public String getExternalReferenceId() {
        return this.externalReferenceId;
    }

    public String getExternalSecurityProvider() {
        return this.externalSecurityProvider;
    }

    public long getLastLicenseCheck() {
        return this.lastLicenseCheck;
    }

    public int getMaxNumberOfAutomations() {
        return this.maxNumberOfAutomations;
    }

    public String getSignature() {
        return this.signature;
    }

    public String getSubPartner() {
        return this.subPartner;
    }

    public boolean isCameraRecordingAllowed() {
        return this.cameraRecordingAllowed;
    }

    public boolean isFreemium() {
        return this.freemium;
    }

    public boolean isHousesitterFunctionalityEnabled() {
        return this.housesitterFunctionalityEnabled;
    }

    /**
     * Returns the Boolean as it is, so a caller that unboxes it into a boolean gets a
     * NullPointerException while the value is unset.
     */
    public Boolean isMirrorLinkAllowed() {
        return this.mirrorLinkAllowed;
    }

    public boolean isSecurityVerticalEnabled() {
        return this.securityVerticalEnabled;
    }

    public void setCameraRecordingAllowed(boolean cameraRecordingAllowed) {
        this.cameraRecordingAllowed = cameraRecordingAllowed;
    }

    public void setExternalReferenceId(String externalReferenceId) {
        this.externalReferenceId = externalReferenceId;
    }

    public void setExternalSecurityProvider(String externalSecurityProvider) {
        this.externalSecurityProvider = externalSecurityProvider;
    }

    public void setFreemium(boolean freemium) {
        this.freemium = freemium;
    }

    public void setHousesitterFunctionalityEnabled(boolean housesitterFunctionalityEnabled) {
        this.housesitterFunctionalityEnabled = housesitterFunctionalityEnabled;
    }

    public void setLastLicenseCheck(long lastLicenseCheck) {
        this.lastLicenseCheck = lastLicenseCheck;
    }

    public void setMaxNumberOfAutomations(int maxNumberOfAutomations) {
        this.maxNumberOfAutomations = maxNumberOfAutomations;
    }

    public void setMirrorLinkAllowed(Boolean mirrorLinkAllowed) {
        this.mirrorLinkAllowed = mirrorLinkAllowed;
    }

    public void setSecurityVerticalEnabled(boolean securityVerticalEnabled) {
        this.securityVerticalEnabled = securityVerticalEnabled;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSubPartner(String subPartner) {
        this.subPartner = subPartner;
    }
}
