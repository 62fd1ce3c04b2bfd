/*
 * Callback interface for peer-connection activity: local ICE candidates, a created offer, a
 * received answer, the peer closing, an error code passed through the stats callback, and an added
 * remote media stream.
 */
package app.events;

import app.webrtc.PeerConnectionClient;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.SessionDescription;

/**
 * Peer connection events.
 */
public interface PeerConnectionEvents {
  void onIceCandidate(IceCandidate candidate);

  void onOfferCreated(SessionDescription sessionDescription);

  void onAnswerReceived(SessionDescription sessionDescription);

  void onPeerClosed();

  void onStatsReport(PeerConnectionClient.ErrorCode errorCode);

  void onRemoteStreamAdded(MediaStream remoteTrack);
}
