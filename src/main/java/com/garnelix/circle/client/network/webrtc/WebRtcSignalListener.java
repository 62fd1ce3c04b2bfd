/*
 * Receives signaling events from WebRtcSignaling: a remote offer with its ICE servers, remote ICE
 * candidates, session end and errors.
 */
package com.garnelix.circle.client.network.webrtc;

import java.util.ArrayList;

import org.webrtc.PeerConnection;

public interface WebRtcSignalListener
{
    void onOffer(ArrayList<PeerConnection.IceServer> iceServers, String sessionId, String sdpOffer, PeerConnection.IceTransportsType iceTransportsType, Boolean canTrickleIceCandidates);
    void onIceCandidate(String sdpMid, Integer sdpMLineIndex, String candidate);

    void onEnd();
    void onError(Throwable throwable);
}
