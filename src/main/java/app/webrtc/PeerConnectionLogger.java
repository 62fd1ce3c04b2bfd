/*
 * Each Observer callback that this class overrides writes one line to Logger2 under TAG, naming
 * the callback and the value it got. No state is kept between calls, and no callback acts on the
 * connection. So these methods can run in any order and any number of times.
 */
package app.webrtc;

import java.util.Arrays;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import logging.Logger2;

/**
 * Peer connection observer that only logs the callbacks it receives.
 */
public class PeerConnectionLogger implements org.webrtc.PeerConnection.Observer {

    /**
     * Tag passed to Logger2.tag for every message in this class; changing it moves all of these
     * lines under another tag.
     */
    private static final String TAG = "a";


    @Override
    public void onSignalingChange(org.webrtc.PeerConnection.SignalingState signalingState) {
        Logger2.tag(TAG).log("onSignalingChange() signalingState : " + signalingState);
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        // Calling toString() explicitly means a null state throws NullPointerException instead of
        // logging the text null.
        Logger2.tag(TAG).log("onIceConnectionChange() : + iceConnectionState " + iceConnectionState.toString());
    }

    @Override
    public void onIceConnectionReceivingChange(boolean receiving) {
        Logger2.tag(TAG).log("onIceConnectionReceivingChange : " + receiving);
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Logger2.tag(TAG).log("onIceGatheringChange()  iceGatheringState : " + iceGatheringState.toString());
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        // Logs both the candidate's toString() and its serverUrl field, so a null candidate throws
        // before anything is logged.
        Logger2.tag(TAG).log("onIceCandidate() : " + iceCandidate.toString() + "iceCandidate.serverUrl : " + iceCandidate.serverUrl);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
        // Arrays.toString prints the candidates in brackets, and prints null rather than throwing
        // if the array itself is null.
        Logger2.tag(TAG).log("onIceCandidatesRemoved()  iceCandidates : " + Arrays.toString(iceCandidates));
    }

    @Override
    public void onAddStream(org.webrtc.MediaStream mediaStream) {
        Logger2.tag(TAG).log("onAddStream() mediaStream : " + mediaStream.toString());
    }

    @Override
    public void onRemoveStream(org.webrtc.MediaStream mediaStream) {
        Logger2.tag(TAG).log("onRemoveStream : " + mediaStream.toString());
    }

    @Override
    public void onDataChannel(org.webrtc.DataChannel dataChannel) {
        Logger2.tag(TAG).log("onDataChannel()  dataChannel : " + dataChannel.toString());
    }

    @Override
    public void onRenegotiationNeeded() {
        Logger2.tag(TAG).log("onRenegotiationNeeded()");
    }


    @Override
    public void onAddTrack(RtpReceiver receiver,
                           MediaStream[] mediaStreams) {
        // Reads the receiver's id and parameters when the callback runs; a null receiver or null
        // parameters throws, while the stream array goes through Arrays.toString, which accepts
        // null.
        Logger2.tag(TAG).log("RtpReceiver: id:" + receiver.id() + " parameters :" + receiver.getParameters().toString() +
                " \n  MediaStream[] :" + Arrays.toString(mediaStreams));
    }

}
