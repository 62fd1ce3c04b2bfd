/*
 * requestOffer picks an accessory ID, asks the HTTP API for a session, reads the WebSocket URL
 * from a response header and connects; incoming messages are parsed and dispatched to the caller's
 * WebRtcSignalListener. sendAnswer, sendOffer and sendIceCandidate post JSON messages tagged with
 * a session ID and action over that socket, and endSession sends an end message and drops it. All
 * senders share the webSocket field and do nothing until a requestOffer response has created it,
 * so requestOffer must come first.
 */
package com.garnelix.circle.client.network.webrtc;

import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import kotlin.Pair;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.webrtc2.IceServerResponse;
import app.webrtc2.OfferResponse;
import websocket.WebSocketClient;
import logging.Logger2;
import auth.AccessoryIdSource;

/**
 * Opens a WebRTC session over HTTP, then exchanges offer, answer and ICE candidate messages as
 * JSON over a WebSocket. Only one socket is held; a new requestOffer closes the old one before
 * replacing the field.
 */
public class WebRtcSignaling
{
    private final static String LOG_TAG = "c";

    private final AccessoryIdSource accessoryIdSource;
    /**
     * When non-null, replaces the ID from accessoryIdSource for each later requestOffer; setting
     * it back to null restores the source.
     */
    private String               accessoryIdOverride;
    private String               apiKey;

    private final WebRtcApi        api;
    /**
     * Set only inside the requestSession callback and cleared by endSession; while null, the
     * senders drop their messages.
     */
    private WebSocketClient webSocket;

    public WebRtcSignaling(AccessoryIdSource accessoryIdSource, String apiKey)
    {
        this.accessoryIdSource = accessoryIdSource;
        this.apiKey = apiKey;
        // Builds the Retrofit proxy once per instance from the interface's shared Retrofit.
        api = WebRtcApi.retrofit.create(WebRtcApi.class);
    }

    public void endSession(String sessionId)
    {
        // Without a socket there is nothing to end, so the call is a no-op.
        if (webSocket == null) return;
        try
        {
            JSONObject command = new JSONObject();
            command.put("sessionId", sessionId);
            command.put("action", "end");
            // The end message goes out before the close so the peer learns the session is over;
            // nulling the field afterwards makes later send calls no-ops until the next
            // requestOffer connects.
            webSocket.send(command.toString());
            webSocket.close();
            webSocket = null;
        } catch (JSONException e)
        {
            e.printStackTrace();
            // Even if the JSON cannot be built, the socket is still closed and released.
            webSocket.close();
            webSocket = null;
        }
    }

    public void requestOffer(String accessoryUuid, final WebRtcSignalListener listener)
    {
        // The override wins when set; otherwise the source is asked on every call, so a changed ID
        // is picked up without rebuilding this object.
        String accessoryId = accessoryIdOverride;
        if (accessoryIdOverride == null)
        {
            accessoryId = accessoryIdSource.getAccessoryId();
        }

        // The chosen ID goes in the Authorization header and accessoryUuid in the path; the flags
        // ask for an offer with two-way audio and send-only video. The call is asynchronous, so
        // this method returns before any socket exists.
        api.requestSession(accessoryId, apiKey, true, accessoryUuid, true, "sendrecv", "sendonly").enqueue(new Callback<ResponseBody>()
        {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> responseBody)
            {
                String webSocketUrl = "";
                try
                {
                    Headers headers = responseBody.headers();
                    // Header names are matched case-insensitively and the first match wins; an
                    // absent header leaves the URL empty.
                    for (Pair<? extends String, ? extends String> header : headers)
                    {
                        String key = header.component1();
                        if ("X-Logi-WebSocket-Url".equalsIgnoreCase(key))
                        {
                            webSocketUrl = header.component2();
                            break;
                        }
                    }
                    // With no URL no socket is opened, and the listener gets an error with a null
                    // throwable.
                    if (webSocketUrl.length() == 0)
                    {
                        listener.onError(null);
                        return;
                    }
                    // A malformed URL throws here, before any old socket is closed, and is
                    // reported through the catch below.
                    URI websocketUri = new URI(webSocketUrl);

                    // Closing the previous socket first keeps one connection per instance.
                    if (webSocket != null) webSocket.close();
                    // Each socket captures the listener passed to this requestOffer, so its
                    // messages go to that caller.
                    webSocket = new WebSocketClient(websocketUri)
                    {
                        @Override
                        public void onOpen()
                        {
                            Logger2.forTag(WebRtcSignaling.LOG_TAG).info("(ws) connected");
                        }

                        @Override
                        public void onText(String message)
                        {
                            Logger2.forTag(WebRtcSignaling.LOG_TAG).info("(ws) msg received:%s", message);
                            try
                            {
                                JSONObject obj = new JSONObject(message);
                                // Every message needs an action string, matched
                                // case-insensitively; a message without one throws and is dropped
                                // by the catch below, and unknown actions are ignored.
                                String action = obj.getString("action");
                                if (action.equalsIgnoreCase("offer"))
                                {
                                    // Parse offer
                                    OfferResponse responseGson = new Gson().fromJson(message, OfferResponse.class);

                                    // The whole message is also mapped with Gson for the session
                                    // ID, SDP, transport type and server list; each server is
                                    // converted to a WebRTC IceServer.
                                    ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();

                                    for (IceServerResponse iceServer : responseGson.getIceServers())
                                    {
                                        String username = iceServer.getUsername();
                                        String credential = iceServer.getCredential();
                                        // A null username or credential is replaced by an empty
                                        // string before the server is built.
                                        if (username == null)
                                            username     = "";
                                        if (credential == null)
                                            credential = "";

                                        // The hostname is left empty and each server uses the
                                        // secure TLS certificate policy.
                                        iceServers.add(PeerConnection.IceServer.builder(iceServer.getUrls()).setUsername(username).setPassword(credential).setHostname("").setTlsCertPolicy(PeerConnection.TlsCertPolicy.TLS_CERT_POLICY_SECURE).createIceServer());


                                    }

                                    // Trickle is on only when the field is present and true; for
                                    // example {"canTrickleIceCandidates":true} gives true, while a
                                    // missing or false field keeps false.
                                    Boolean trickleIceCandidates = false;
                                    if (obj.has("canTrickleIceCandidates") && obj.optBoolean("canTrickleIceCandidates"))
                                    {
                                        trickleIceCandidates = obj.getBoolean("canTrickleIceCandidates");
                                    }

                                    listener.onOffer(iceServers, responseGson.getSessionId(), responseGson.getSdp(), responseGson.getIceTransportsType(), trickleIceCandidates);
                                } else if (action.equalsIgnoreCase("answer"))
                                {
                                    // Answers from the server are only logged; this path consumes
                                    // offers.
                                    Logger2.forTag(LOG_TAG).info("onanswer (ignored) %s", message);
                                } else if (action.equalsIgnoreCase("iceCandidate"))
                                {
                                    // Parse Ice Candidates
                                    String sdpMid = obj.getString("sdpMid");
                                    // The index is read as an int and boxed to Integer for the
                                    // listener; a missing sdpMid, index or candidate throws and
                                    // the message is dropped.
                                    int sdpMLineIndex = obj.getInt("sdpMLineIndex");
                                    String candidate = obj.getString("candidate");

                                    listener.onIceCandidate(sdpMid, sdpMLineIndex, candidate);
                                } else if (action.equalsIgnoreCase("end"))
                                {
                                    // The server ending the session notifies the listener but
                                    // leaves the socket open; endSession is what closes it.
                                    listener.onEnd();
                                }

                            } catch (Throwable t)
                            {
                            }
                        }

                        @Override
                        public void onBinary(byte[] data)
                        {
                        }

                        @Override
                        public void onError(Exception e)
                        {
                            Logger2.forTag(WebRtcSignaling.LOG_TAG).error(e, "(ws) error");
                            // Socket errors reach the same listener.onError used for HTTP
                            // failures.
                            listener.onError(e);
                        }

                        @Override
                        public void onClose()
                        {
                            Logger2.forTag(WebRtcSignaling.LOG_TAG).info("(ws) Closed ");
                        }

                        @Override
                        public void onPing(byte[] data)
                        {
                        }

                        @Override
                        public void onPong(byte[] data)
                        {
                        }
                    };

                    // The timeout and headers must be set before connect, since the subprotocol
                    // and User-Agent go into the opening handshake; the agent comes from the
                    // http.agent system property.
                    webSocket.setConnectionLostTimeout(30000);
                    webSocket.addHeader("Sec-WebSocket-Protocol", "com.logi.circle.webrtc");
                    webSocket.addHeader("User-Agent", System.getProperty("http.agent"));
                    webSocket.connect();

                } catch (URISyntaxException e)
                {
                    e.printStackTrace();
                    // Only URI syntax errors are caught here; they reach the listener like other
                    // failures.
                    listener.onError(e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t)
            {
                Logger2.forTag(WebRtcSignaling.LOG_TAG).error(t, "getAccessoryLiveWebRtcOffer() failure");
                // Failures to complete the session request at all go straight to the listener.
                listener.onError(t);
            }
        });
    }

    public void sendAnswer(String sessionId, String answer)
    {
        // Like the other senders, drops the answer when no socket exists.
        if (webSocket == null) return;
        try
        {
            JSONObject answerObj = new JSONObject();
            answerObj.put("sdp", answer);
            answerObj.put("sessionId", sessionId);
            answerObj.put("action", "answer");
            // Sends {sdp, sessionId, action:"answer"}; if the JSON cannot be built the error is
            // printed and nothing is sent.
            webSocket.send(answerObj.toString());

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void sendIceCandidate(String sessionId, IceCandidate candidate)
    {
        if (webSocket == null) return;
        try
        {
            JSONObject candidateObj = new JSONObject();
            candidateObj.put("sessionId", sessionId);
            candidateObj.put("action", "iceCandidate");
            // These fields mirror those read in onText for incoming iceCandidate messages, so both
            // directions share one format.
            candidateObj.put("candidate", candidate.sdp);
            candidateObj.put("sdpMid", candidate.sdpMid);
            candidateObj.put("sdpMLineIndex", candidate.sdpMLineIndex);
            webSocket.send(candidateObj.toString());

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void setAccessoryIdOverride(String accessoryId)
    {
        // Read only by requestOffer, so it takes effect on the next session request and leaves an
        // open socket unaffected.
        this.accessoryIdOverride = accessoryId;
    }

    public void setApiKey(String apiKey)
    {
        // Also read only by requestOffer, so a new key applies to the next session request.
        this.apiKey = apiKey;
    }

    /**
     * Same message shape as sendAnswer but with action "offer", for when this side makes the
     * offer.
     */
    public void sendOffer(String sessionId, String offer)
    {
        if (webSocket == null) return;
        try
        {
            JSONObject answerObj = new JSONObject();
            answerObj.put("sessionId", sessionId);
            answerObj.put("action", "offer");
            answerObj.put("sdp", offer);
            webSocket.send(answerObj.toString());

        } catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
