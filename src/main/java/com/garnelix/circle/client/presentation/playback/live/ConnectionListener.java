/*
 * Handles the signaling callbacks for one offer request made by LiveViewPlaybackPresenter. An
 * offer stores its session id on the presenter and is then passed, along with any later ICE
 * candidates, to the presenter's current peer connection client. That client is null after
 * disconnect. Errors are logged and shown to the view as a streaming error, and the end of the
 * session closes the connection.
 */
package com.garnelix.circle.client.presentation.playback.live;

import com.garnelix.circle.client.network.webrtc.WebRtcSignalListener;

import java.util.ArrayList;

import logging.Logger2;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

import app.webrtc.PeerConnectionClient;

class ConnectionListener implements WebRtcSignalListener {

    final LiveViewPlaybackPresenter presenter;

    ConnectionListener(LiveViewPlaybackPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        Logger2.tag(LiveViewPlaybackPresenter.getTag()).error(throwable, "getAccessoryLiveWebRtcOffer error");
        presenter.getView().onStreamingError();
    }

    @Override
    public void onOffer(ArrayList<PeerConnection.IceServer> iceServers, String sessionId, String sdp, PeerConnection.IceTransportsType iceTransportsType, Boolean isMediaRelayEnabled) {

        // The id is stored even when rtcManager is null, because the presenter's peer events tag
        // every outgoing offer, answer, candidate and session end with it.
        LiveViewPlaybackPresenter.updateSessionId(presenter, sessionId);

        final PeerConnectionClient rtcManager = LiveViewPlaybackPresenter.getRtcManager(presenter);

        // After disconnect has cleared rtcManager, the offer is dropped.
        if (rtcManager != null) {
            rtcManager.connect(iceServers, sessionId, sdp, iceTransportsType, isMediaRelayEnabled);
        }
    }

    @Override
    public void onIceCandidate(String sdpMid, Integer sdpMLineIndex, String candidate) {
        final IceCandidate iceCandidate = new IceCandidate(sdpMid, sdpMLineIndex, candidate);
        final PeerConnectionClient rtcManager = LiveViewPlaybackPresenter.getRtcManager(presenter);
        // As in onOffer, a candidate that arrives after disconnect is dropped.
        if (rtcManager != null) {
            rtcManager.addIceCandidate(iceCandidate);
        }
    }

    @Override
    public void onEnd() {
        Logger2.tag(LiveViewPlaybackPresenter.getTag()).info("onClose");
        // closeConnection closes the client but leaves rtcManager set, so later candidates still
        // reach the closed client.
        presenter.closeConnection();
    }
}
