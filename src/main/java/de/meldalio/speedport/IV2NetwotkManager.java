/*
 * Declares the gateway operations the app can run. Reads mostly take only a base URL, writes also
 * take the password, and a few calls return a value directly instead of reporting through an
 * ITR64v2Handler. In DeviceV2NetworkManager, each handler method calls exactly one of success or
 * error per invocation.
 */
package de.meldalio.speedport;

import android.content.Context;

import de.meldalio.speedport.requests.ResponseXML;

import java.util.HashMap;
import java.util.List;

public interface IV2NetwotkManager {
    /**
     * Returns the devices found as a list rather than through a handler.
     */
    List<UpnpDevice> discoverDevices(Context ctx);

    void getConnectionStatusParams(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    void getDeviceInfo(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    void getDeviceLog(String baseUrl, String password, ISpeedportStatusReader.ITR64v2Handler handler);

    void getMySpeedportParams(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    void getSmarthomeInfos(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    void getWifiInfo(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    void getDSLParams(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    void setLTEActivated(String baseUrl, String password, ISpeedportStatusReader.ITR64v2Handler handler);

    void setParameters(String baseUrl, String password, HashMap<String, String> paramsMap, ISpeedportStatusReader.ITR64v2Handler handler);

    /**
     * Returns the parsed reply, or null on failure, instead of calling a handler.
     */
    ResponseXML setParametersRx(String baseUrl, String password, HashMap<String, String> params);

    void setSIMCardPin(String baseUrl, String password, String pin, ISpeedportStatusReader.ITR64v2Handler handler);

    void setSIMCardPuk(String baseUrl, String password, String puk, ISpeedportStatusReader.ITR64v2Handler handler);

    void startFirmwareUpdate(String baseUrl, String firmwareUrl, String password, ISpeedportStatusReader.ITR64v2Handler handler);

    void setWiFiConfiguration(String baseUrl, String password, HashMap<String, String> paramsMap, ISpeedportStatusReader.ITR64v2Handler handler);

    void setWiFiChannel(String baseUrl, String password, int channel, ISpeedportStatusReader.ITR64v2Handler handler);

    void getVOIPEntries(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    /**
     * index selects one entry of the host table.
     */
    void getGenericHostEntry(String baseUrl, int index, ISpeedportStatusReader.ITR64v2Handler handler);

    void getHostNumberOfEntries(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    void getLANConfigManager(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    /**
     * Reports success when a write made with the given password gets a parsed 200 reply.
     */
    void performPasswordValidCheck(String baseUrl, String password, ISpeedportStatusReader.ITR64v2Handler handler);

    void setEnableWANConnection(String baseUrl, String password, ISpeedportStatusReader.ITR64v2Handler handler);

    void setResetWANConnection(String baseUrl, String password, ISpeedportStatusReader.ITR64v2Handler handler);

    void getHybridAccess(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    void setConnectionTrigger(String baseUrl, String password, String trigger, ISpeedportStatusReader.ITR64v2Handler handler);

    void setOutbound(String baseUrl, String password, HashMap<String, String> paramsMap, ISpeedportStatusReader.ITR64v2Handler handler);

    void setOutbounds(String baseUrl, String password, HashMap<String, String> paramsMap, ISpeedportStatusReader.ITR64v2Handler handler);

    /**
     * Returns parameter names mapped to values; the map is empty, not null, when the read fails.
     */
    HashMap<String, String> getChannelInUse(String baseUrl);

    void getFirmwareUpgradeInProgress(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    /**
     * Forgets the stored credentials, so later calls without a password go out unauthenticated.
     */
    void resetAuthentication();

    void getSmarthomeStatus(String baseUrl, ISpeedportStatusReader.ITR64v2Handler handler);

    /**
     * Reads the one parameter named by url with the password and returns null on failure.
     */
    ResponseXML getSmarthomeStatusRx(String baseUrl, String password, String url);
}
