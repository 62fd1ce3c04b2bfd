/*
 * Reads and writes gateway parameters over SOAP for the manager interface. Each public call builds
 * a GetParameterValues or SetParameterValues XML body with the Simple XML serializer, posts it
 * through the shared HttpClientOk, and parses the reply into a ResponseXML. Handler-style methods
 * turn a null result into SpeedportError.GenericError and pass anything else to success. The
 * Rx-style methods return the result, which may be null. Passing a password makes the HTTP client
 * install digest credentials, which stay on that client for later calls that pass null until
 * resetAuthentication removes them. The HTTP calls block the calling thread because HttpClientOk
 * executes them synchronously.
 */
package de.meldalio.speedport;

import org.simpleframework.xml.Serializer;

import org.simpleframework.xml.stream.Format;

import android.content.Context;

import de.meldalio.speedport.requests.GetParameterValueRequest;
import de.meldalio.speedport.requests.ParameterMap;
import de.meldalio.speedport.requests.ResponseXML;
import de.meldalio.speedport.requests.SetParameterValueRequest;

import java.io.IOException;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DeviceV2NetworkManager implements IV2NetwotkManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(DeviceV2NetworkManager.class);
    /**
     * Shared HTTP client whose authenticator state carries across every request this manager
     * makes, including requests that pass no password.
     */
    private final HttpClientOk okHttpClient;
    /**
     * One Persister is reused both for writing request bodies and for reading replies.
     */
    private final Serializer serializer;

    public DeviceV2NetworkManager(HttpClientOk httpClient) {
        okHttpClient = httpClient;
        serializer = new Persister(new Format());
    }

    /**
     * Serialises the parameter names into a GetParameterValues XML string. On any serializer
     * failure it logs and returns null, and callers pass that null on unchecked as the request
     * body.
     */
    private String createGetParameterValueRequest(String[] params) {
        StringWriter writer = new StringWriter();
        try {
            serializer.write(new GetParameterValueRequest(params), writer);
        } catch (Exception e) {
            LOGGER.error("cannot write XML", e);
            return null;
        }

        return new String(writer.getBuffer());
    }

    /**
     * Posts the GetParameterValues action and parses the reply body, returning null on an I/O
     * failure or a parse failure. The HTTP status is not checked here, so any body that parses is
     * returned, including one that carries a SOAP fault. A non-null password makes HttpClientOk
     * set digest credentials before the post.
     */
    private ResponseXML getParameterValues(String ip, String requestBody, String password) {
        Response result = null;

        try {
            result = okHttpClient.postSoapAction(ip, "urn:telekom-de:device:TO_InternetGatewayDevice:2#GetParameterValues", requestBody, password);
        } catch (IOException e) {
            LOGGER.error("Error trying get gateway param", e);
            return null;
        }

        // This logs the Response object itself, not its body, so the body stream is still unread
        // when parsing starts.
        LOGGER.info("Get parameter value response: " + result);

        // The body is consumed by the parse before close runs, and the finally block releases the
        // connection whatever the parse does.
        try {
            return parseResponseBody(result.body());
        } finally {
            result.close();
        }
    }

    /**
     * Any parse error is logged and yields null, so callers see a bad body the same way they see a
     * failed connection.
     */
    private ResponseXML parseResponseBody(ResponseBody responseBody) {
        ResponseXML response = null;
        try {
            response = serializer.read(ResponseXML.class, responseBody.byteStream());
        } catch (Exception ex) {
            LOGGER.error("Cannot parse XML", ex);
        }

        return response;
    }

    /**
     * Serialises the key/value map into SetParameterValues XML, posts it with the given password,
     * and parses the reply only when the status is 200. A serializer failure, an I/O failure, a
     * non-200 status or a parse failure each return null. Unlike getParameterValues, it reads the
     * body inline rather than through parseResponseBody.
     */
    private ResponseXML setParameterValues(String ip, String pass, HashMap<String, String> params) {
        StringWriter writer = new StringWriter();

        try {
            serializer.write(new SetParameterValueRequest(params), writer);
        } catch (Exception e) {
            LOGGER.error("cannot write XML", e);
            return null;
        }

        String xml = new String(writer.getBuffer());
        Response r = null;

        try {
            r = okHttpClient.postSoapAction(ip, "urn:telekom-de:device:TO_InternetGatewayDevice:2#SetParameterValues", xml, pass);
        } catch (IOException e) {
            LOGGER.error("cannot post soap", e);
            return null;
        }

        try {
            // Any other status, for example 401 after a failed digest login, skips parsing, closes
            // the response and reaches the final null return.
            if (r.code() == 200) {
                try {
                    ResponseXML result = serializer.read(ResponseXML.class, r.body().byteStream());
                    return result;
                } catch (Exception e) {
                    LOGGER.error("cannot read XML", e);
                }
            }
        } finally {
            r.close();
        }

        return null;
    }

    /**
     * Drops the stored credentials and interceptors, so later requests go out unauthenticated
     * until some call passes a password again.
     */
    @Override
    public void resetAuthentication() {
        okHttpClient.removeAutheticator();
    }

    /**
     * A new DeviceDiscovery is created on each call, so no discovery state is kept between calls.
     */
    @Override
    public List<UpnpDevice> discoverDevices(Context ctx) {
        DeviceDiscovery deviceDiscovery = new DeviceDiscovery(ctx);
        List<UpnpDevice> devices = deviceDiscovery.discoverDevices();
        return devices;
    }

    /**
     * Sends the same parameter list as getWifiInfo but returns the reply as a name-to-value map. A
     * missing reply or a SOAP fault yields an empty map rather than null, so callers can look up
     * keys without a null check.
     */
    @Override
    public HashMap<String, String> getChannelInUse(String ip) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getGetInfoEx());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response != null && response.body.fault == null) {
            HashMap<String, String> map = response.body.getParameterValuesResponse.createMap();
            return map;
        } else {
            return new HashMap<>(0);
        }
    }

    /**
     * Unauthenticated read in which only a null reply counts as an error. A reply carrying a SOAP
     * fault still reaches handler.success, so the handler has to check for the fault itself.
     */
    @Override
    public void getConnectionStatusParams(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getConnectionStatus());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * The only handler-style read that passes a password, so it also installs or refreshes the
     * digest credentials on the shared client.
     */
    @Override
    public void getDeviceLog(String ip, String pass, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getLogParams());
        ResponseXML response = this.getParameterValues(ip, requestStr, pass);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * Same pattern as the other unauthenticated reads: a null reply gives GenericError and
     * anything else goes to success.
     */
    @Override
    public void getDeviceInfo(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getGetInfo());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    @Override
    public void getDSLParams(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getDSLInfo());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    @Override
    public void getFirmwareUpgradeInProgress(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getFWUpdateInProgress());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * The index is passed to ParameterMap.getGenericHostEntry to choose the parameter names for
     * one host-table entry. It is not range-checked here.
     */
    @Override
    public void getGenericHostEntry(String ip, int index, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getGenericHostEntry(index));
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    @Override
    public void getHostNumberOfEntries(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getHostNumberOfEntries());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    @Override
    public void getHybridAccess(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getHybridAccess());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    @Override
    public void getLANConfigManager(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getLANConfigManager());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    @Override
    public void getMySpeedportParams(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        // The number of IP interfaces is read first; it determines the parameter list of the second request.
        String[] getIPInterfacesString = new String[]{"Device.IP.InterfaceNumberOfEntries"};
        String requestStr = this.createGetParameterValueRequest(getIPInterfacesString);
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        // Unlike the other reads, this one also rejects a missing body and a SOAP fault, because
        // it has to pull a value out of the first reply before it can continue.
        if (response != null && response.body != null && response.body.fault == null) {
            int wanIntrefaceNo;
            try {
                // The count arrives as text. A missing key gives null, and Integer.parseInt(null)
                // throws NumberFormatException, so both that case and non-numeric text end in
                // GenericError. For example, "3" parses to 3, which then picks the second
                // request's parameter list.
                wanIntrefaceNo = Integer.parseInt((String)response.body.getParameterValuesResponse.createMap().get("Device.IP.InterfaceNumberOfEntries"));
            } catch (NumberFormatException e) {
                handler.error(SpeedportError.GenericError);
                return;
            }
            String getMySpeedportStr = this.createGetParameterValueRequest(ParameterMap.getMySpeedportParams(wanIntrefaceNo));
            // The second reply is reported as it is, and as elsewhere only a null reply counts as
            // an error.
            ResponseXML rxnParams = this.getParameterValues(ip, getMySpeedportStr, null);
            if (rxnParams == null) {
                handler.error(SpeedportError.GenericError);
            } else {
                handler.success(rxnParams);
            }

        } else {
            handler.error(SpeedportError.GenericError);
        }
    }

    /**
     * Reads without a password, unlike getSmarthomeStatusRx, which can authenticate.
     */
    @Override
    public void getSmarthomeInfos(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getSmarthomeParams());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    @Override
    public void getSmarthomeStatus(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getSmarthomeStatusParams());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * Reads the single parameter named by url with the given password. It returns the parsed
     * reply, or null on any failure, instead of calling a handler.
     */
    @Override
    public ResponseXML getSmarthomeStatusRx(String ip, String pass, String url) {
        String[] smartHomestatus = new String[] { url };
        String requestStr = this.createGetParameterValueRequest(smartHomestatus);
        ResponseXML response = this.getParameterValues(ip, requestStr, pass);
        return response;
    }

    @Override
    public void getVOIPEntries(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getVOIPEntries());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * Requests the same parameter list as getChannelInUse but reports the raw reply through the
     * handler.
     */
    @Override
    public void getWifiInfo(String ip, ISpeedportStatusReader.ITR64v2Handler handler) {
        String requestStr = this.createGetParameterValueRequest(ParameterMap.getGetInfoEx());
        ResponseXML response = this.getParameterValues(ip, requestStr, null);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * Checks a password by sending a write of the single entry "Device." mapped to an empty
     * string. Since setParameterValues parses only HTTP 200 replies, a failed login ends in
     * GenericError. A 200 reply reaches success even if its body reports a fault.
     */
    @Override
    public void performPasswordValidCheck(String ip, String pass, ISpeedportStatusReader.ITR64v2Handler handler) {
        HashMap<String, String> setConfigMap = new HashMap<>();
        setConfigMap.put("Device.", "");
        ResponseXML response = this.setParameterValues(ip, pass, setConfigMap);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * Writes trigger to the first PPP interface's ConnectionTrigger without checking its value.
     */
    @Override
    public void setConnectionTrigger(String ip, String pass, String trigger, ISpeedportStatusReader.ITR64v2Handler handler) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("Device.PPP.Interface.1.ConnectionTrigger", trigger);
        ResponseXML response = this.setParameterValues(ip, pass, params);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * The bracketed [WAN] segment is sent exactly as written; it is not resolved to an index here.
     */
    @Override
    public void setEnableWANConnection(String ip, String pass, ISpeedportStatusReader.ITR64v2Handler handler) {
        HashMap<String, String> params = new HashMap<>(1);
        String pppInterface = "Device.PPP.Interface.[WAN].Enable";
        params.put(pppInterface, "true");
        ResponseXML response = this.setParameterValues(ip, pass, params);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * Enables LTE by writing "1", whereas the WAN enable and reset methods write "true".
     */
    @Override
    public void setLTEActivated(String ip, String pass, ISpeedportStatusReader.ITR64v2Handler handler) {
        HashMap<String, String> params = new HashMap<>(1);
        String configUrl = "Device.X_T-ONLINE-DE_LTE.Enable";
        params.put(configUrl, "1");
        ResponseXML response = this.setParameterValues(ip, pass, params);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * Passes the caller's map straight to setParameterValues. setOutbounds, setParameters and
     * setWiFiConfiguration do the same, so the caller owns every key and value sent.
     */
    @Override
    public void setOutbound(String ip, String pass, HashMap<String, String> paramsMap, ISpeedportStatusReader.ITR64v2Handler handler) {
        ResponseXML response = this.setParameterValues(ip, pass, paramsMap);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    @Override
    public void setOutbounds(String ip, String pass, HashMap<String, String> outbound, ISpeedportStatusReader.ITR64v2Handler handler) {
        ResponseXML response = this.setParameterValues(ip, pass, outbound);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    @Override
    public void setParameters(String ip, String pass, HashMap<String, String> values, ISpeedportStatusReader.ITR64v2Handler handler) {
        ResponseXML response = this.setParameterValues(ip, pass, values);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * Same write as setParameters, but it returns the reply, which is null on any failure, instead
     * of calling a handler.
     */
    @Override
    public ResponseXML setParametersRx(String ip, String pass, HashMap<String, String> values) {
        ResponseXML response = this.setParameterValues(ip, pass, values);
        return response;
    }

    /**
     * Same shape as setEnableWANConnection but writes the Reset parameter.
     */
    @Override
    public void setResetWANConnection(String ip, String pass, ISpeedportStatusReader.ITR64v2Handler handler) {
        HashMap<String, String> params = new HashMap<>(1);
        String pppInterface = "Device.PPP.Interface.[WAN].Reset";
        params.put(pppInterface, "true");
        ResponseXML response = this.setParameterValues(ip, pass, params);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * The pin is sent exactly as given, with no format or length check.
     */
    @Override
    public void setSIMCardPin(String ip, String pass, String pin, ISpeedportStatusReader.ITR64v2Handler handler) {
        HashMap<String, String> params = new HashMap<>(1);
        String configKey = "Device.X_T-ONLINE-DE_SIMCard.PIN";
        params.put(configKey, pin);
        ResponseXML response = this.setParameterValues(ip, pass, params);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * Mirror of setSIMCardPin for the PUK parameter.
     */
    @Override
    public void setSIMCardPuk(String ip, String pass, String puk, ISpeedportStatusReader.ITR64v2Handler handler) {
        HashMap<String, String> params = new HashMap<>(1);
        String configKey = "Device.X_T-ONLINE-DE_SIMCard.PUK";
        params.put(configKey, puk);
        ResponseXML response = this.setParameterValues(ip, pass, params);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    @Override
    public void setWiFiChannel(String ip, String pass, int channel, ISpeedportStatusReader.ITR64v2Handler handler) {
        // Switches automatic channel selection off and on again; the channel argument is not sent.
        HashMap<String, String> setConfigMap = new HashMap<>(1);
        String autoChannelUrl = "Device.WiFi.Radio.[WLAN_2_4].AutoChannelEnable";
        setConfigMap.put(autoChannelUrl, "false");
        // The second write is sent only if this first one returns a parsed 200 reply. If this
        // write fails, the handler gets GenericError and nothing more is sent.
        ResponseXML response = this.setParameterValues(ip, pass, setConfigMap);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            setConfigMap = new HashMap<>(1);
            String enableAutoChannelUrl = "Device.WiFi.Radio.[WLAN_2_4].AutoChannelEnable";
            setConfigMap.put(enableAutoChannelUrl, "true");
            // The handler hears only the result of this second write.
            response = this.setParameterValues(ip, pass, setConfigMap);
            if (response == null) {
                handler.error(SpeedportError.GenericError);
            } else {
                handler.success(response);
            }

        }
    }

    @Override
    public void setWiFiConfiguration(String ip, String pass, HashMap<String, String> setConfigMap, ISpeedportStatusReader.ITR64v2Handler handler) {
        ResponseXML response = this.setParameterValues(ip, pass, setConfigMap);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }

    /**
     * Writes fwURL to the management-server firmware URL parameter with the given password.
     * Success here only means the write's reply parsed with status 200.
     */
    @Override
    public void startFirmwareUpdate(String ip, String fwURL, String password, ISpeedportStatusReader.ITR64v2Handler handler) {
        HashMap<String, String> params = new HashMap<>(1);
        String key = "Device.ManagementServer.XT-ONLINE-DE_FirmwareDownloadURL";
        params.put(key, fwURL);
        ResponseXML response = this.setParameterValues(ip, password, params);
        if (response == null) {
            handler.error(SpeedportError.GenericError);
        } else {
            handler.success(response);
        }

    }
}
