/*
 * Gson model of an offer reply carrying ICE servers, SDP text, a transport policy string and a
 * session id. getIceTransportsType turns the policy string into the WebRTC PeerConnection enum,
 * while the other getters return the parsed fields, null when absent.
 */
package app.webrtc2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.webrtc.PeerConnection;

public class OfferResponse {
    @SerializedName("iceServers")
    @Expose
    private List<IceServerResponse> iceServers;
    @SerializedName("sdp")
    @Expose
    private String sdp;
    @SerializedName("iceTransportPolicy")
    @Expose
    private String iceTransportPolicy;
    @SerializedName("sessionId")
    @Expose
    private String sessionId;



    public List<IceServerResponse> getIceServers() {
        return iceServers;
    }

    public PeerConnection.IceTransportsType getIceTransportsType() {
        // Only the exact, case-sensitive string "relay" gives RELAY; null, "all", "Relay" or any
        // other text gives ALL.
        if (iceTransportPolicy != null && !iceTransportPolicy.equals("all")) {
            if (iceTransportPolicy.equals("relay")) {
                return PeerConnection.IceTransportsType.RELAY;
            }
            return PeerConnection.IceTransportsType.ALL;
        }
        return PeerConnection.IceTransportsType.ALL;
    }

    public String getSdp() {
        return sdp;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public String toString() {
        // The transport policy field is not part of this text.
        return "OfferResponse{" +
                "iceServers=" + iceServers +
                ", sdp='" + sdp + '\'' +
                ", sessionId='" + sessionId + '\'' +
                '}';
    }
}
