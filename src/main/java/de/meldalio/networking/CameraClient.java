/*
 * Wraps camera gateway commands: reading camera and recording properties, listing recordings,
 * fetching streaming URLs, reading cloud storage credentials, and starting recording or stopping
 * streaming. Each command method builds a map, sends it with the inherited makeCall and reads the
 * nested result.result object of the reply. Missing fields mostly fall back to defaults, empty
 * lists or an UNKNOWN stream, while JSON shape errors become BackendExceptions. Streaming replies
 * pass through a small parser that tries structured JSON first and otherwise treats the text as a
 * bare URL.
 */
package de.meldalio.networking;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.meldalio.networking.beans.CameraProperties;
import de.meldalio.networking.beans.CameraRecordingProperties;
import de.meldalio.networking.beans.CameraStreaming;
import de.meldalio.networking.beans.CloudStorageCredentials;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.json.CameraJson;
import de.meldalio.networking.json.SmartCameraRecordingJson;
import de.meldalio.networking.modelparam.CameraRecordingPropertiesParams;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CameraClient extends BaseClient {

    /**
     * Keys read from the nested result object; any absent key is replaced by
     * DEFAULT_PROPERTY_VALUE.
     */
    private static final String BASE_FOLDER = "basefolder";
    private static final String DEFAULT_PROPERTY_VALUE = "";
    private static final String ENDPOINT = "endpoint";
    private static final String INTERFACE_TYPE = "interface_type";
    private static final String PASSWORD = "password";
    private static final String REFRESH_TOKEN_EXPIRED = "refresh_token_expired";
    /**
     * Compared against the upper-cased start of a URL to tell RTSP streams from MJPEG streams.
     */
    private static final String RTSP_PROTOCOL = "RTSP";
    private static final String TELEKOM_ACCESS_TOKEN_QIVICONMAGENTA = "telekom_access_token_qiviconmagenta";
    private static final String UNKNOWN_URL = "";
    private static final String USERNAME = "username";

    CameraClient(MobileClient mobileClient) {
        super(mobileClient);
    }

    private CameraStreaming createUnknownCameraStreaming() {
        return new CameraStreaming(CameraStreaming.StreamingType.UNKNOWN, UNKNOWN_URL, "");
    }

    /**
     * Null or empty input gives an UNKNOWN stream. Other text is first parsed as a CameraJson
     * object; if Gson rejects its syntax, as it does for a bare URL string, the text is handled as
     * a plain URL instead.
     */
    private CameraStreaming processGetCameraStreamingUrlResponse(String cameraStreamingResponse) {
        if (cameraStreamingResponse != null && !cameraStreamingResponse.isEmpty()) {
            try {
                return processGetHslDashCameraStreaming(cameraStreamingResponse);
            } catch (JsonSyntaxException e) {
                return processSimpleStringGetCameraStreamingUrl(cameraStreamingResponse);
            }
        } else {
            return new CameraStreaming(CameraStreaming.StreamingType.UNKNOWN, "", "");
        }
    }

    /**
     * A WebRTC entry with an auth token wins and yields a WEB_RTC stream whose third value is
     * "Bearer " plus the token. Otherwise an HLS URL is used, then a DASH URL. DASH is read only
     * when an HLS entry is present without a URL; every other gap yields UNKNOWN.
     */
    private CameraStreaming processGetHslDashCameraStreaming(String cameraStreamingResponse) throws JsonSyntaxException {
        Gson gson = new Gson();
        CameraJson cameraJson = gson.fromJson(cameraStreamingResponse, CameraJson.class);

        if (cameraJson == null) {
            return createUnknownCameraStreaming();
        } else {
            CameraJson.WebRtcLiveStream webRtcLiveStream = cameraJson.getWebRtcLiveStream();
            if (webRtcLiveStream != null && webRtcLiveStream.getAuthToken() != null) {
                return new CameraStreaming(CameraStreaming.StreamingType.WEB_RTC, "", "Bearer " + webRtcLiveStream.getAuthToken());
            } else {

                CameraJson.VideoStream videoStream = cameraJson.getLiveStreamingHlsUrl();
                if (videoStream == null) {
                    return createUnknownCameraStreaming();
                } else {
                    if (videoStream.getUrl() != null) {
                        return new CameraStreaming(CameraStreaming.StreamingType.HLS, videoStream.getUrl(), "");
                    } else {
                        videoStream = cameraJson.getLiveStreamingDashUrl();
                        if (videoStream != null && videoStream.getUrl() != null) {
                            return new CameraStreaming(CameraStreaming.StreamingType.DASH, videoStream.getUrl(), "");
                        } else {
                            return createUnknownCameraStreaming();
                        }
                    }
                }
            }
        }
    }

    private CameraStreaming processSimpleStringGetCameraStreamingUrl(String url) {
        return new CameraStreaming(url.toUpperCase(Locale.getDefault()).startsWith(RTSP_PROTOCOL) ?
                CameraStreaming.StreamingType.RTSP : CameraStreaming.StreamingType.MJPEG, url, "");
    }

    /**
     * Requests properties for all uids in one call and returns one entry for each uid found in the
     * reply, in the order of the uids array. Uids missing from the reply are skipped, and a
     * missing image or recording flag leaves the bean's default.
     */
    List<CameraProperties> getCameraProperties(String[] uids) throws BackendException {
        List<CameraProperties> cameraPropertiesList = new ArrayList<>();
        try {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("command", "getCameraProperties");
            hashMap.put("uids", uids);
            JSONObject jsonObject = makeCall(hashMap, false);
            // getJSONObject throws JSONException when the key is missing, so an absent result ends
            // in a BackendException rather than an empty list.
            JSONObject jsonObjectAll = jsonObject.getJSONObject("result");
            if (jsonObjectAll != null) {
                JSONObject jsonObjectTemp = jsonObjectAll.getJSONObject("result");
                if (jsonObjectTemp != null) {
                    for (String uid : uids) {
                        if (jsonObjectTemp.has(uid)) {
                            JSONObject resultObject = jsonObjectTemp.getJSONObject(uid);
                            if (resultObject != null) {
                                CameraProperties cameraProperties = new CameraProperties();
                                if (resultObject.has("image")) {
                                    cameraProperties.setImage(resultObject.getString("image"));
                                }
                                if (resultObject.has("isCameraRecording")) {
                                    cameraProperties.setCameraRecording(resultObject.getBoolean("isCameraRecording"));
                                }
                                // The uid is taken from the request array, since the reply is
                                // keyed by it.
                                cameraProperties.setUuid(uid);
                                cameraPropertiesList.add(cameraProperties);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new BackendException("cannot get camera properties", e);
        }
        return cameraPropertiesList;
    }

    /**
     * Returns a bean whose five fields are each taken from the reply or defaulted. If either
     * result level is missing, the bean is returned without any setter being called.
     */
    CameraRecordingProperties getCameraRecordingProperties() throws BackendException {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("command", "getCameraRecordingProperties");
        JSONObject jsonObject = makeCall(hashMap, false);
        CameraRecordingProperties cameraRecordingProperties = new CameraRecordingProperties();
        try {
            if (jsonObject.has("result")) {
                JSONObject jsonObjectAll = jsonObject.getJSONObject("result");
                if (jsonObjectAll.has("result")) {
                    JSONObject jsonObjectTemp = jsonObjectAll.getJSONObject("result");

                    String username = jsonObjectTemp.has(USERNAME) ? jsonObjectTemp.getString(USERNAME) : DEFAULT_PROPERTY_VALUE;
                    String password = jsonObjectTemp.has(PASSWORD) ? jsonObjectTemp.getString(PASSWORD) : DEFAULT_PROPERTY_VALUE;
                    String baseFolder = jsonObjectTemp.has(BASE_FOLDER) ? jsonObjectTemp.getString(BASE_FOLDER) : DEFAULT_PROPERTY_VALUE;
                    String endpoint = jsonObjectTemp.has(ENDPOINT) ? jsonObjectTemp.getString(ENDPOINT) : DEFAULT_PROPERTY_VALUE;
                    String interfaceType = jsonObjectTemp.has(INTERFACE_TYPE) ? jsonObjectTemp.getString(INTERFACE_TYPE) : DEFAULT_PROPERTY_VALUE;

                    cameraRecordingProperties.setUsername(username);
                    cameraRecordingProperties.setPassword(password);
                    cameraRecordingProperties.setBaseFolder(baseFolder);
                    cameraRecordingProperties.setEndpoint(endpoint);
                    cameraRecordingProperties.setInterfaceType(interfaceType);
                }
            }
        } catch (JSONException e) {
            throw new BackendException("cannot get camera recording properties", e);
        }

        return cameraRecordingProperties;
    }

    /**
     * Lists the recordings of one camera. A null uid, or a reply without a non-null entry for it,
     * gives an empty list; isNull is also true for an absent key. The entry must be an array,
     * which Gson maps to SmartCameraRecordingJson items.
     */
    List<SmartCameraRecordingJson> getCameraRecordings(String uid) throws BackendException {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("command", "listCameraRecordings");
        hashMap.put("uids", new String[]{uid});
        JSONObject jsonObject = makeCall(hashMap, false);
        List<SmartCameraRecordingJson> smartCameraRecordingJsonList = new ArrayList<>();
        try {
            if (jsonObject.has("result")) {
                JSONObject jsonObjectAll = jsonObject.getJSONObject("result");
                if (jsonObjectAll.has("result")) {
                    JSONObject jsonObjectTemp = jsonObjectAll.getJSONObject("result");
                    if (uid != null && !jsonObjectTemp.isNull(uid)) {
                        JSONArray jsonObject2 = jsonObjectTemp.getJSONArray(uid);
                        // The anonymous TypeToken subclass keeps the generic List element type
                        // that Gson needs at runtime.
                        Type listType = new TypeToken<List<SmartCameraRecordingJson>>() {
                        }.getType();
                        Gson gson = new Gson();
                        return gson.fromJson(jsonObject2.toString(), listType);
                    }
                }
            }
        } catch (JSONException e) {
            throw new BackendException("cannot get camera recordings", e);
        }

        return smartCameraRecordingJsonList;
    }

    /**
     * The request names the camera by uid, but the reply entry is looked up by streamKey.
     * videoQuality is sent only when it is non-null, and remoteStream is sent as the string "true"
     * or "false".
     */
    CameraStreaming getCameraStreamingUrlNative(boolean remoteStream,
                                                String videoQuality,
                                                String uid, String streamKey) throws BackendException {
        String[] uids = new String[]{uid};

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("command", "getCameraStreamingUrl");
        hashMap.put("uids", uids);
        if (videoQuality != null) {
            hashMap.put("videoQuality", videoQuality);
        }
        hashMap.put("remoteStream", String.valueOf(remoteStream));

        JSONObject jsonObject = makeCall(hashMap, false);
        try {
            if (jsonObject.has("result")) {
                JSONObject jsonObjectAll = jsonObject.getJSONObject("result");
                if (jsonObjectAll.has("result")) {
                    JSONObject jsonObjectTemp = jsonObjectAll.getJSONObject("result");
                    if (jsonObjectTemp != null && uid != null && jsonObjectTemp.has(streamKey)) {
                        // The entry can be a JSON object describing HLS, DASH or WebRTC streams,
                        // or a plain string. getJSONObject fails on a string, and the catch
                        // re-reads the entry as text for the URL parser.
                        try {
                            JSONObject tempVideoUrlsObject = jsonObjectTemp.getJSONObject(streamKey);
                            return processGetCameraStreamingUrlResponse(tempVideoUrlsObject.toString());
                        } catch (JSONException e) {
                            String tempVideoUrl = jsonObjectTemp.getString(streamKey);
                            return processGetCameraStreamingUrlResponse(tempVideoUrl);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            throw new BackendException("cannot get streaming url", e);
        }

        // Returned when either result level or the streamKey entry is absent.
        return new CameraStreaming(CameraStreaming.StreamingType.UNKNOWN, UNKNOWN_URL, "");
    }

    /**
     * Builds credentials from the nested result, and each absent field becomes
     * DEFAULT_PROPERTY_VALUE.
     */
    CloudStorageCredentials getCloudStorageCredentials() throws BackendException {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("command", "getCloudStorageCredentials");
        JSONObject jsonObject = makeCall(hashMap, false);
        try {
            if (jsonObject.has("result")) {
                JSONObject jsonObjectAll = jsonObject.getJSONObject("result");
                if (jsonObjectAll.has("result")) {
                    JSONObject jsonObjectTemp = jsonObjectAll.getJSONObject("result");

                    String accessToken = jsonObjectTemp.has(TELEKOM_ACCESS_TOKEN_QIVICONMAGENTA) ?
                            jsonObjectTemp.getString(TELEKOM_ACCESS_TOKEN_QIVICONMAGENTA) : DEFAULT_PROPERTY_VALUE;
                    String refreshTokenExpired = jsonObjectTemp.has(REFRESH_TOKEN_EXPIRED) ?
                            jsonObjectTemp.getString(REFRESH_TOKEN_EXPIRED) : DEFAULT_PROPERTY_VALUE;
                    String username = jsonObjectTemp.has(USERNAME) ? jsonObjectTemp.getString(USERNAME) : DEFAULT_PROPERTY_VALUE;
                    String password = jsonObjectTemp.has(PASSWORD) ? jsonObjectTemp.getString(PASSWORD) : DEFAULT_PROPERTY_VALUE;

                    // Only the exact text "true" counts as expired; an absent field or "TRUE"
                    // counts as not expired.
                    boolean isRefreshTokenExpired = "true".equals(refreshTokenExpired);

                    return new CloudStorageCredentials(isRefreshTokenExpired, accessToken, username, password);
                }
            }
        } catch (JSONException e) {
            throw new BackendException("cannot get cloud storage credentials", e);
        }

        // Without a nested result, the credentials are reported as expired, with every text field
        // set to DEFAULT_PROPERTY_VALUE.
        return new CloudStorageCredentials(true, DEFAULT_PROPERTY_VALUE, DEFAULT_PROPERTY_VALUE, DEFAULT_PROPERTY_VALUE);
    }

    /**
     * A null or empty list sends nothing; otherwise the list is passed as the devices parameter.
     */
    void removeCameraRecordingProperties(List<String> macAddresses) throws BackendException {
        if (macAddresses != null && !macAddresses.isEmpty()) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("command", "removeCameraRecordingProperties");
            hashMap.put("devices", macAddresses);
            makeCall(hashMap, false);
        }
    }

    void setCameraRecordingProperties(CameraRecordingPropertiesParams cameraRecordingPropertiesParams) throws BackendException {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("command", "setCameraRecordingProperties");
        // putAll runs after the command is set, so a command key in the params map would replace
        // it.
        hashMap.putAll(cameraRecordingPropertiesParams.toHashMap());
        makeCall(hashMap, false);
    }

    /**
     * Returns true only when the reply maps the uid to the exact string "ok". A missing outer
     * result or uid entry throws JSONException and so ends in a BackendException; a missing nested
     * result gives false.
     */
    boolean startCameraRecording(String uid) throws BackendException {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("command", "startCameraRecording");
        hashMap.put("uids", new String[]{uid});
        JSONObject jsonObject = makeCall(hashMap, false);
        try {
            JSONObject jsonObjectAll = jsonObject.getJSONObject("result");
            if (jsonObjectAll.has("result")) {
                JSONObject jsonObjectTemp = jsonObjectAll.getJSONObject("result");
                return "ok".equals(jsonObjectTemp.get(uid));
            }
        } catch (JSONException e) {
            throw new BackendException("cannot start camera recording", e);
        }
        return false;
    }

    /**
     * Only the outcome of makeCall matters here; the reply is not read.
     */
    void stopCameraStreaming(String uid) throws BackendException {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("command", "stopCameraStreaming");
        hashMap.put("uids", new String[]{uid});
        makeCall(hashMap, false);
    }

}
