/*
 * Static factories for arrays of CWMP parameter names, in the form taken by
 * GetParameterValueRequest's constructor. Each call allocates a new array, so a caller can change
 * the result without affecting other callers. A name ending in a dot is a partial path, which a
 * CWMP GetParameterValues call answers with every parameter below that node. getMySpeedportParams
 * is the only builder whose result length depends on its argument.
 */
package de.meldalio.speedport.requests;

import java.util.ArrayList;
import java.util.List;

public final class ParameterMap {

    private ParameterMap() {
    }

    public static String[] getHostNumberOfEntries() {
        final String[] hostParams = new String[1];
        hostParams[0] = "Device.Hosts.HostNumberOfEntries";
        return hostParams;
    }

    /**
     * Returns the partial path of the whole host table, so the response holds every parameter of
     * every host entry.
     */
    public static String[] getGenericHostEntry(final int index) {
        final String[] landHostParams = new String[1];
        landHostParams[0] = "Device.Hosts.Host.";
        return landHostParams;
    }

    /**
     * The root partial path, so the reply carries the device's entire parameter tree, which may be
     * large.
     */
    public static String[] getAllParameters() {
        final String[] AllParameters = new String[1];
        AllParameters[0] = "Device.";
        return AllParameters;
    }


    /**
     * Uses the BRADERO vendor path, unlike the X_T-ONLINE-DE path in getSmarthomeStatusParams.
     */
    public static String[] getSmarthomeStatusSps3Params() {
        return new String[]{
                "Device.Services.X_BRADERO-COM_SmartHome.Status"
        };
    }


    /**
     * The same status leaf as the first entry of getSmarthomeParams, for callers that need only
     * the status.
     */
    public static String[] getSmarthomeStatusParams() {
        return new String[]{
                "Device.Services.X_T-ONLINE-DE_SmartHome.Status"
        };
    }

    /**
     * Seven leaves of the same smart home service node, in a fixed order; a map built by createMap
     * from the reply is keyed by these exact names.
     */
    public static String[] getSmarthomeParams() {
        return new String[]{
                "Device.Services.X_T-ONLINE-DE_SmartHome.Status",
                "Device.Services.X_T-ONLINE-DE_SmartHome.LastActivationAttemptAt",
                "Device.Services.X_T-ONLINE-DE_SmartHome.ErrorCode",
                "Device.Services.X_T-ONLINE-DE_SmartHome.ErrorCodeExceptionID",
                "Device.Services.X_T-ONLINE-DE_SmartHome.Enable",
                "Device.Services.X_T-ONLINE-DE_SmartHome.ActivationURL",
                "Device.Services.X_T-ONLINE-DE_SmartHome.PartnerID"
        };
    }

    /**
     * Adds four leaves for each IP interface from 1 to interfacesCount, then 22 fixed names, so
     * the length is 4 * interfacesCount + 22. For example, 2 gives 30 names, and 0 or a negative
     * count gives only the 22 fixed ones.
     */
    public static String[] getMySpeedportParams(int interfacesCount) {
        List<String> mySpeedportParams = new ArrayList<>();

        // Starts at 1 because the instance numbers in these paths begin at 1, matching the fixed
        // .1. paths used below.
        for (int i = 1; i <= interfacesCount; i++) {
            mySpeedportParams.add("Device.IP.Interface." + i + ".Alias");
            mySpeedportParams.add("Device.IP.Interface." + i + ".Enable");
            mySpeedportParams.add("Device.IP.Interface." + i + ".Status");
            mySpeedportParams.add("Device.IP.Interface." + i + ".IPv4Address.1.IPAddress");
        }

        mySpeedportParams.add("Device.DeviceInfo.ProvisioningCode");
        mySpeedportParams.add("Device.DeviceInfo.SoftwareVersion");
        mySpeedportParams.add("Device.DeviceInfo.UpTime");
        mySpeedportParams.add("Device.WiFi.SSID.1.SSID");
        mySpeedportParams.add("Device.PPP.Interface.1.ConnectionStatus");
        mySpeedportParams.add("Device.PPP.Interface.1.LastChange");
        mySpeedportParams.add("Device.PPP.Interface.1.LastConnectionError");
        mySpeedportParams.add("Device.PPP.Interface.1.Alias");
        mySpeedportParams.add("Device.PPP.Interface.1.Username");
        mySpeedportParams.add("Device.DSL.Line.1.LinkStatus");
        mySpeedportParams.add("Device.DSL.Line.1.DownstreamMaxBitRate");
        mySpeedportParams.add("Device.ManagementServer.X_T-ONLINE-DE_FirmwareUpgradeInProgress");
        mySpeedportParams.add("Device.DeviceInfo.ModelName");
        mySpeedportParams.add("Device.DeviceInfo.SerialNumber");
        mySpeedportParams.add("Device.ManagementServer.EnableCWMP");

        mySpeedportParams.add("Device.DeviceInfo.ManufacturerOUI");

        // Communication
        mySpeedportParams.add("Device.Services.VoiceService.1.NetworkProfile.1.Line.");
        mySpeedportParams.add("Device.Services.VoiceService.1.NetworkProfile.2.Line.");
        mySpeedportParams.add("Device.Services.VoiceService.1.CallControl.OutgoingMap.");
        mySpeedportParams.add("Device.Services.VoiceService.1.CallControl.IncomingMap.");
        mySpeedportParams.add("Device.Services.VoiceService.1.NetworkProfileNumberOfEntries");
        mySpeedportParams.add("Device.Services.VoiceService.1.CallControl.OutgoingMapNumberOfEntries");

        // Passing a sized array lets toArray fill it directly, keeping the add order above.
        return mySpeedportParams.toArray(new String[mySpeedportParams.size()]);
    }

    // NETWORK

    public static String[] getHybridAccess() {
        // All three entries are partial paths, so every parameter under each vendor node is
        // returned.
        return new String[]{
                "Device.X_T-ONLINE-DE_LTE.",
                "Device.X_T-ONLINE-DE_SIMCard.",
                "Device.Services.X_T-ONLINE-DE_Bonding."
        };
    }

    public static String[] getLANConfigManager() {
        return new String[]{
                "Device.DHCPv4.Server.Pool.1.Enable",
                "Device.DHCPv4.Server.Pool.1.IPRouters",
                "Device.DHCPv4.Server.Pool.1.DomainName"
        };
    }

    public static String[] getGetInfo() {
        return new String[]{
                "Device.DeviceInfo.Manufacturer",
                "Device.DeviceInfo.ManufacturerOUI",
                "Device.DeviceInfo.ModelName",
                "Device.DeviceInfo.Description",
                "Device.DeviceInfo.SerialNumber",
                "Device.DeviceInfo.SoftwareVersion",
                "Device.DeviceInfo.HardwareVersion",
                "Device.DeviceInfo.ProvisioningCode",
                "Device.DeviceInfo.UpTime",
                "Device.PPP.Interface.1.ConnectionStatus"
        };
    }

    // CONNECTION
    public static String[] getDSLInfo() {
        return new String[]{
                "Device.DSL.Line.1.LinkStatus",
                "Device.DSL.Line.1.DownstreamMaxBitRate"
        };
    }

    public static String[] getFWUpdateInProgress() {
        return new String[]{
                "Device.ManagementServer.X_T-ONLINE-DE_FirmwareUpgradeInProgress"
        };
    }

    /**
     * The first entry is a partial path for the first profile's line table; the second is a count
     * leaf.
     */
    public static String[] getVOIPEntries() {
        return new String[]{
                "Device.Services.VoiceService.1.NetworkProfile.1.Line.",
                "Device.Services.VoiceService.1.CallControl.OutgoingMapNumberOfEntries"
        };
    }

    public static String[] getConnectionStatus() {
        return new String[]{
                "Device.PPP.Interface.1.LastConnectionError",
                "Device.PPP.Interface.1.ConnectionStatus"
        };
    }

    // WIFI
    public static String[] getGetInfoEx() {
        return new String[]{
                "Device.WiFi.Radio.1.Channel",
                "Device.WiFi.SSID.1.SSID",
                "Device.WiFi.Radio.1.ChannelsInUse",
                "Device.WiFi.AccessPoint.1.Security.ModeEnabled",
                "Device.WiFi.AccessPoint.1.Security.KeyPassphrase",
                "Device.WiFi.AccessPoint.1.Security.WEPKey"
        };
    }

    // Other

    public static String[] getLogParams() {
        // A one-element array filled by index, equivalent to the literal form used elsewhere.
        String[] params = new String[1];
        params[0] = "Device.DeviceInfo.X_T-ONLINE-DE_DeviceLog";
        return params;
    }
}
