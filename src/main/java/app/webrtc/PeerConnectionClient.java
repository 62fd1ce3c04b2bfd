/*
 * Acts as the answering side of a WebRTC audio call: connect builds a fresh factory and peer
 * connection, applies the remote SDP as an offer, then chains createAnswer and setLocalDescription
 * through SdpObserverAdapter callbacks. The finished local answer leaves through
 * PeerConnectionEvents.onAnswerReceived by one of three routes: right after setLocalDescription in
 * trickle mode, from a timer armed by candidate callbacks, or when gathering completes. Candidate
 * kinds already gathered are kept as bits in candidateFlags and compared with requiredFlags, which
 * are derived from the ICE server URLs. close releases timers, event log, connection, audio source
 * and factory, and connect calls it before rebuilding.
 */
package app.webrtc;

import android.content.Context;

import app.events.PeerConnectionEvents;
import logging.Logger2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnection.IceConnectionState;
import org.webrtc.PeerConnection.IceGatheringState;
import org.webrtc.PeerConnection.IceServer;
import org.webrtc.PeerConnection.IceTransportsType;
import org.webrtc.PeerConnection.RTCConfiguration;
import org.webrtc.PeerConnection.SdpSemantics;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

public class PeerConnectionClient {

    private PeerConnectionFactory factory;
    private PeerConnection peerConnection;
    /**
     * Set only by createAudioTrack; besides being sent, it gates renegotiation in
     * onRenegotiationNeeded.
     */
    private AudioTrack localAudioTrack;
    private AudioSource audioSource;

    private final PeerConnectionEvents events;
    private Timer timer;
    private String receiverTrackId = "RTCMediaStreamTrack_receiver_1";
    private final Context context;

    /**
     * Read by connect, so it must be set through setSendAudio before connect to have any effect.
     */
    private boolean sendAudio = false;
    private boolean answerSent = false;
    /**
     * Becomes true once an answer has been handed to events; reset for each new connection in
     * createPeerConnection. After that, non-trickle candidate callbacks only log and return.
     */
    private boolean answerSubmitted = false;
    /**
     * Copied from connect's argument; in trickle mode candidates are exchanged one by one instead
     * of being collected into the answer SDP.
     */
    private boolean trickleIce = false;

    // candidate kinds, used as bits in candidateFlags / requiredFlags
    private static final long TURN_FLAG_TURNS = 1L;
    /**
     * Each kind owns a distinct bit, so kinds combine with OR and the "all required seen" test is
     * a mask compare.
     */
    private static final long TURN_FLAG_TURN_TCP = 2L;
    private static final long TURN_FLAG_TURN_UDP = 4L;
    private static final long STUN_FLAG_STUN = 8L;
    private static final long LOCALCANDIDATE_FLAG_UDP = 0x10L;
    private static final long LOCALCANDIDATE_FLAG_TCP = 0x20L;

    /**
     * Kinds seen so far in gathered candidates; zero means none has been recorded yet.
     */
    private long candidateFlags = 0;
    /**
     * Kinds that must be seen before the answer is sent quickly. Example: servers "stun:a" and
     * "turn:b?transport=udp" give 0x10|0x20|8|4 = 0x3C.
     */
    private long requiredFlags = 0;

    /**
     * Pending delayed answer task; any new schedule cancels and replaces it, so at most one is
     * armed.
     */
    private Timer answerTimer;

    private RtcEventLog eventLog;

    private static final String TAG = "c";

    /**
     * The general timer is created here once and is only cancelled in close.
     */
    public PeerConnectionClient(final Context context, final PeerConnectionEvents peerEvent) {
        super();
        this.context = context;
        this.events = peerEvent;
        timer = new Timer();
    }

    /**
     * Throws if a factory exists, so the old one must be disposed first; connect does this through
     * close.
     */
    private void initPeerConnectionFactory() {
        if (factory != null) {
            throw new IllegalStateException("PeerConnectionFactory has already been constructed");
        }

        PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context).createInitializationOptions());
        factory = PeerConnectionFactory.builder().setOptions(new PeerConnectionFactory.Options()).createPeerConnectionFactory();

        Logger2.tag(TAG).debug("Peer connection factory created.");
    }

    /**
     * useTrickleIce is unboxed into a boolean field, so null fails with a NullPointerException;
     * iceServers must not be null either.
     */
    public void connect(final List<IceServer> iceServers, final String sessionId, final String sdp, IceTransportsType iceTransportsType, final Boolean useTrickleIce) {
        // Reads index 0 only when the server list is not empty.
        Logger2.tag(TAG).info("List<PeerConnection.IceServer> iceServers : " + (iceServers.isEmpty() ? "[]" : iceServers.get(0).urls));
        Logger2.tag(TAG).info("String sessionId : " + sessionId);
        Logger2.tag(TAG).info("String sdp : " + sdp);

        // close also fires events.onPeerClosed, so listeners see a close before every reconnect.
        if (factory != null || peerConnection != null) {
            close();
        }
        initPeerConnectionFactory();
        createPeerConnection(iceServers, iceTransportsType, useTrickleIce);

        // The track is added before the remote description is applied, so it is part of the
        // negotiated answer; it starts disabled.
        if (sendAudio) {
            peerConnection.addTrack(createAudioTrack());
            if (localAudioTrack != null) {
                localAudioTrack.setEnabled(false);
            }
        }

        // Starts the asynchronous chain: remote offer set, then answer created, then local
        // description set.
        setRemoteDescription(peerConnection, sdp);
    }

    /**
     * Pending answer timers are cancelled first so no queued task reports an answer while the
     * connection is being disposed.
     */
    public void close() {
        timer.cancel();
        if (answerTimer != null) {
            answerTimer.cancel();
            answerTimer = null;
        }

        events.onPeerClosed();

        Logger2.tag(TAG).info("Closing Event Log.");
        if (eventLog != null) {
            eventLog.stop();
            eventLog = null;
        }

        Logger2.tag(TAG).info("Closing local Audio Track.");
        if (localAudioTrack != null) {
            localAudioTrack = null;
        }

        Logger2.tag(TAG).info("Closing peer connection.");
        // The connection is closed and disposed before the audio source and the factory, since
        // both were made from the factory.
        if (peerConnection != null) {
            peerConnection.close();
            peerConnection.dispose();
            peerConnection = null;
        }
        if (audioSource != null) {
            audioSource.dispose();
            audioSource = null;
        }

        Logger2.tag(TAG).info("Closing peer connection factory.");
        if (factory != null) {
            factory.dispose();
            factory = null;
        }

        Logger2.tag(TAG).info("Peer connection factory closed");
    }

    /**
     * Remote candidates are applied only in trickle mode and silently dropped otherwise; calling
     * before connect leaves peerConnection null.
     */
    public void addIceCandidate(final IceCandidate candidate) {
        if (trickleIce) {
            peerConnection.addIceCandidate(candidate);
        }
    }

    /**
     * Builds event_log_ plus the local time to the second plus .log inside the app-private
     * rtc_event_log directory; two logs started in the same second share one name.
     */
    private File createEventLogFile(final Context context) {

        StringBuilder sb = new StringBuilder();
        sb.append("event_log_")
                .append(new SimpleDateFormat("yyyyMMdd_HHmm_ss", Locale.getDefault()).format(new Date()))
                .append(".log");
        return new File(context.getDir("rtc_event_log", Context.MODE_PRIVATE), sb.toString());
    }

    /**
     * Does nothing when either argument is null, leaving eventLog null so close skips it.
     */
    private void startEventLog(final Context context, final PeerConnection connection) {
        if (context == null || connection == null) {
            return;
        }

        eventLog = new RtcEventLog(connection);
        eventLog.start(createEventLogFile(context));
    }

    /**
     * Resets every per-connection field used by the answer logic before the new connection can
     * raise callbacks.
     */
    private void createPeerConnection(final List<IceServer> iceServers, IceTransportsType iceTransportsType, final Boolean useTrickeIce) {
        if (factory == null) {
            throw new IllegalStateException("Peer Connection factory is not created");
        }

        Logger2.tag(TAG).debug("Create peer connection.");

        // Host UDP and TCP candidates are always required, whatever servers are configured.
        requiredFlags = LOCALCANDIDATE_FLAG_UDP | LOCALCANDIDATE_FLAG_TCP;
        candidateFlags = 0;
        answerSubmitted = false;
        trickleIce = useTrickeIce;

        for (IceServer server : iceServers) {
            for (String iceUrl : server.urls) {
                if (iceUrl.toLowerCase().contains("turns:")) {
                    requiredFlags |= TURN_FLAG_TURNS;
                } else if (iceUrl.toLowerCase().contains("turn:")) {
                    if (iceUrl.toLowerCase().contains("transport=tcp")) {
                        requiredFlags |= TURN_FLAG_TURN_TCP;
                    } else if (iceUrl.toLowerCase().contains("transport=udp")) {
                        requiredFlags |= TURN_FLAG_TURN_UDP;
                    }
                } else if (iceUrl.toLowerCase().contains("stun:")) {
                    requiredFlags |= STUN_FLAG_STUN;
                }
            }
        }

        RTCConfiguration rtcConfig = new RTCConfiguration(iceServers);
        // Unified Plan semantics match addTrack in connect, which adds a track rather than a
        // stream.
        rtcConfig.sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        rtcConfig.iceTransportsType = iceTransportsType;

        peerConnection = factory.createPeerConnection(rtcConfig, new PeerConnectionLogger() {
            @Override
            public void onAddStream(MediaStream mediaStream) {
                super.onAddStream(mediaStream);

                events.onRemoteStreamAdded(mediaStream);
            }

            @Override
            public void onIceCandidate(IceCandidate candidate) {
                super.onIceCandidate(candidate);

                if (trickleIce) {
                    events.onIceCandidate(candidate);
                } else {
                    if (answerSubmitted) {
                        if (candidate.sdp.length() > 0) {
                            Logger2.tag(TAG).info("ICE candidate received after answer submited: " + candidate.sdp);
                        }
                        return;
                    }

                    // True while no kind has been recorded yet, usually on the first candidate;
                    // this arms the long fallback timer.
                    boolean sendImmedeatly = candidateFlags == 0;

                    // A non-empty serverUrl means the candidate came from a STUN or TURN server;
                    // an empty one is a local host candidate.
                    if (candidate.serverUrl.length() > 0) {
                        Logger2.tag(TAG).info("Did generate ice candidate, " + candidate.serverUrl + " " + candidate.sdp);

                        if (candidate.serverUrl.toLowerCase().contains("turns:")) {
                            candidateFlags |= TURN_FLAG_TURNS;
                        } else if (candidate.serverUrl.toLowerCase().contains("turn:")) {
                            if (candidate.serverUrl.toLowerCase().contains("transport=tcp")) {
                                candidateFlags |= TURN_FLAG_TURN_TCP;
                            } else if (candidate.serverUrl.toLowerCase().contains("transport=udp")) {
                                candidateFlags |= TURN_FLAG_TURN_UDP;
                            }
                        } else if (candidate.serverUrl.toLowerCase().contains("stun:")) {
                            // Only server-reflexive candidates count for STUN, so a STUN server
                            // that yields nothing useful leaves the bit clear.
                            if (candidate.sdp.toLowerCase().contains(" typ srflx ")) {
                                candidateFlags |= STUN_FLAG_STUN;
                            }
                        }
                    } else if (candidate.sdp.toLowerCase().contains(" typ host ")) {
                        if (candidate.sdp.toLowerCase().contains(" udp ")) {
                            candidateFlags |= LOCALCANDIDATE_FLAG_UDP;
                        } else if (candidate.sdp.toLowerCase().contains(" tcp ")) {
                            candidateFlags |= LOCALCANDIDATE_FLAG_TCP;
                        }
                    }

                    // Example with requiredFlags 0x3C: host udp, host tcp and stun srflx give
                    // 0x38, still false; a turn udp relay makes 0x3C, so the answer is rearmed at
                    // 100 ms.
                    boolean sendNotImmidiatly = (candidateFlags & requiredFlags) == requiredFlags;

                    // answer shortly once every required candidate kind is present, else after a delay from the first one
                    if (sendImmedeatly || sendNotImmidiatly) {

                        if (answerTimer != null) {
                            answerTimer.cancel();
                            answerTimer = null;
                        }

                        final Timer scheduledTimer = new Timer();
                        answerTimer = scheduledTimer;
                        // Once the requirement is met, each later candidate rearms the 100 ms
                        // timer, so the answer waits until candidates pause; the first candidate
                        // alone waits 10000 ms.
                        scheduledTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The local description sent here holds the candidates gathered so
                                // far; without it nothing is sent and answerSubmitted stays false.
                                if (peerConnection != null && peerConnection.getLocalDescription() != null) {
                                    answerSubmitted = true;
                                    Logger2.tag(TAG).info("sending SDP answer from (early candidate callback)");
                                    events.onAnswerReceived(peerConnection.getLocalDescription());
                                }
                                // Only this task's own timer is cancelled; the field is cleared
                                // only while it still refers to that timer.
                                scheduledTimer.cancel();
                                if (answerTimer == scheduledTimer) {
                                    answerTimer = null;
                                }
                            }
                        }, sendNotImmidiatly ? 100 : 10000);

                    }
                }
            }

            @Override
            public void onRenegotiationNeeded() {
                super.onRenegotiationNeeded();

                // renegotiate with a new offer while connected
                if (localAudioTrack != null && !answerSent) {
                    if (peerConnection != null) {
                        if (peerConnection.iceConnectionState() == IceConnectionState.CONNECTED) {
                            createOffer();
                        }
                    }
                }
            }

            @Override
            public void onIceGatheringChange(IceGatheringState iceGatheringState) {
                super.onIceGatheringChange(iceGatheringState);

                // GATHERING needs no action; only COMPLETE can send the answer.
                switch (iceGatheringState) {
                    case GATHERING:
                        break;
                    case COMPLETE:
                        // Sends the answer if neither the timer nor trickle mode already did; the
                        // pending timer is cancelled so the same answer is not sent twice.
                        if (peerConnection.getLocalDescription() != null) {
                            if (!answerSubmitted) {
                                if (answerTimer != null) {
                                    answerTimer.cancel();
                                    answerTimer = null;
                                }

                                Logger2.tag(TAG).info("sending SDP answer from onIceGatheringChange:COMPLETE");
                                events.onAnswerReceived(peerConnection.getLocalDescription());
                            }
                        }
                        break;
                }
            }

            @Override
            public void onIceConnectionChange(IceConnectionState iceConnectionState) {
                super.onIceConnectionChange(iceConnectionState);

                // Only FAILED is reported; every other connection state is ignored.
                switch (iceConnectionState) {
                    case FAILED:
                        events.onStatsReport(ErrorCode.ERROR_CODE_STREAMING_FAILED);
                        break;
                }
            }
        });

        // Routes native WebRTC logging at info level and above to the debug output.
        Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);

        startEventLog(context, peerConnection);

        Logger2.tag(TAG).debug("Peer connection created.");
    }

    private void setRemoteDescription(PeerConnection peerConnection, final String sdp) {
        // The remote SDP is always treated as an offer; this client only answers.
        SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.OFFER, sdp);

        peerConnection.setRemoteDescription(new SdpObserverAdapter("Remote Description") {
            @Override
            void onError(final ErrorCode errorCode) {
                events.onStatsReport(errorCode);
            }

            @Override
            public void onSetSuccess() {
                super.onSetSuccess();

                createAnswer();
            }
        }, sessionDescription);
    }

    private void createAnswer() {
        // Default empty constraints; the answer's media follows the remote offer and any track
        // added in connect.
        peerConnection.createAnswer(new SdpObserverAdapter("Create Answer") {
            @Override
            void onError(final ErrorCode errorCode) {
                events.onStatsReport(errorCode);
            }

            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);

                setLocalDescription(sessionDescription, false);
            }
        }, new MediaConstraints());
    }

    /**
     * The offer flag separates a renegotiation offer from an answer. For an answer in non-trickle
     * mode nothing is sent here; the timer or gathering completion sends it later.
     */
    private void setLocalDescription(SessionDescription sessionDescription, final boolean offer) {
        peerConnection.setLocalDescription(new SdpObserverAdapter("Local Description") {
            @Override
            void onError(final ErrorCode errorCode) {
                events.onStatsReport(errorCode);
            }

            @Override
            public void onSetSuccess() {
                super.onSetSuccess();

                if (offer) {
                    events.onOfferCreated(sessionDescription);
                } else if (trickleIce) {
                    answerSubmitted = true;
                    Logger2.tag(TAG).info("sending SDP answer (early trickle callback)");
                    events.onAnswerReceived(peerConnection.getLocalDescription());
                }
            }
        }, sessionDescription);
    }

    private void createOffer() {
        peerConnection.createOffer(new SdpObserverAdapter("Create Offer") {
            @Override
            void onError(final ErrorCode errorCode) {
                events.onStatsReport(errorCode);
            }

            @Override
            public void onCreateSuccess(SessionDescription sessionDescription) {
                super.onCreateSuccess(sessionDescription);

                setLocalDescription(sessionDescription, true);
            }
        }, new MediaConstraints());
    }

    /**
     * Both source and track are kept in fields so close can release them; the track id is fixed.
     */
    private AudioTrack createAudioTrack() {
        audioSource = factory.createAudioSource(new MediaConstraints());
        localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);

        return localAudioTrack;
    }

    public void setSendAudio(final boolean sendAudio) {
        this.sendAudio = sendAudio;
    }

    /**
     * Reported through events.onStatsReport; SdpObserverAdapter picks SDP failure codes by its
     * description label.
     */
    public enum ErrorCode {
        ERROR_CODE_STREAMING_FAILED,
        ERROR_CODE_OFFER_DESCRIPTION,
        ERROR_CODE_ANSWER_DESCRIPTION,
        ERROR_CODE_LOCAL_DESCRIPTION,
        ERROR_CODE_OFFER_CANCELED,
        ERROR_CODE_CREATE_OFFER,
        ERROR_CODE_NO_VIDEO_SUPPORT;
    }
}
