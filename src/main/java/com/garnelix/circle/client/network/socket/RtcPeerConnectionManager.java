/*
 * Runs the answering side of one WebRTC peer connection: given a remote SDP offer it builds a
 * factory and connection, optionally adds a disabled local audio track, applies the offer, creates
 * an answer and hands it to the SessionListener. connect first tears down earlier state through
 * close, then starts the asynchronous chain applyRemoteOffer, createAnswer, applyLocalDescription.
 * In trickle mode the answer goes out as soon as it is set and each local candidate is forwarded.
 * Otherwise the answer is held until gathered candidates cover every configured server kind, a 10
 * s timeout passes, or gathering completes. The flag fields and iceTimer are shared between WebRTC
 * callbacks and the timer thread, and renegotiation while connected produces a local offer for the
 * listener.
 */
package com.garnelix.circle.client.network.socket;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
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
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;

import logging.AppLogger;
import session.SessionListener;

public class RtcPeerConnectionManager
{
    private static final String logTag = RtcPeerConnectionManager.class.getSimpleName();
    /**
     * Used both to initialize the factory globals and to locate the private event-log directory.
     */
    private final Context appContext;
    /**
     * Receives every outcome of this class: remote streams, local candidates, the offer or answer,
     * errors and the close notice.
     */
    private final SessionListener listener;
    /**
     * Holds the timer whose task will send the held answer; it is cancelled and replaced whenever
     * the wait is rescheduled, and is null when nothing is pending.
     */
    private Timer iceTimer;
    private PeerConnection peerConnection;

    //flags to determine if we should wait longer before sending back the SDP answer
    private boolean answerSent = false;
    /**
     * Bit set of candidate kinds gathered so far: 0x1 TURNS, 0x2 TURN over TCP, 0x4 TURN over UDP,
     * 0x8 STUN server-reflexive, 0x10 host UDP, 0x20 host TCP.
     */
    private long candidateFlags = 0;
    /**
     * When true, candidates flow both ways one at a time and the answer is sent without waiting;
     * when false, remote candidates passed to addIceCandidate are dropped.
     */
    private boolean trickleIce = false;
    /**
     * The candidate bits that must all be seen before the answer counts as complete, built from
     * the ICE server URLs using the same bit meanings as candidateFlags.
     */
    private long requiredFlags = 0;

    private PeerConnectionFactory peerConnectionFactory;
    private RtcEventLog rtcEventLog;

    private AudioTrack localAudioTrack;
    private AudioSource localAudioSource;


    /**
     * Read only in connect, so a change takes effect on the next connect.
     */
    private boolean audioEnabled = false;

    private boolean renegotiating = false;

    public void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
    }

    /**
     * Remote candidates are applied only in trickle mode; otherwise the call does nothing.
     */
    public void addIceCandidate(IceCandidate iceCandidate) {
        if (trickleIce) peerConnection.addIceCandidate(iceCandidate);
    }

    public RtcPeerConnectionManager(Context context, SessionListener l) {
        appContext = context;
        listener = l;
        new Timer();
    }

    public void connect(
            List<PeerConnection.IceServer> iceServers,
            String apiSeverPath, String offer,
            PeerConnection.IceTransportsType icetransportstype,
            Boolean enabledIceTrickle)
    {
        // Logs the whole server list, which may be empty for host-only connectivity.
        AppLogger.tag(logTag).debug("List<PeerConnection.IceServer> iceServers : " + iceServers.toString());
        AppLogger.tag(logTag).debug("String sessionId : " + apiSeverPath);
        AppLogger.tag(logTag).debug("String sdp : " + offer);

        // close is needed because createPeerConnectionFactory throws when a factory still exists;
        // it also calls listener.onClose, so a repeated connect reports a close before rebuilding.
        if (peerConnectionFactory != null || peerConnection != null) {
            close();
        }
        createPeerConnectionFactory();
        createPeerConnection(iceServers, icetransportstype, enabledIceTrickle);

        if (audioEnabled) {
            // The track is added before the remote offer is applied, so it already exists when the
            // answer is created.
            peerConnection.addTrack(createLocalAudioTrack());

            if (localAudioTrack != null) {
                // The track starts disabled and carries silence until something enables it.
                localAudioTrack.setEnabled(false);
            }
        }

        // add the remote offer SDP to the peer connection
        applyRemoteOffer(peerConnection, offer);
    }

    /**
     * Teardown order: the answer timer first, so no held answer fires afterwards, then the event
     * log, the audio track and source, the connection, and last the factory that created them;
     * every step is null-guarded, so repeated calls are harmless apart from each notifying the
     * listener.
     */
    public void close() {
        if (iceTimer != null) {
            iceTimer.cancel();
            iceTimer = null;
        }

        listener.onClose();

        AppLogger.tag(logTag).debug("Closing Event Log.");
        if (rtcEventLog != null) {
            rtcEventLog.stop();
            rtcEventLog = null;
        }

        AppLogger.tag(logTag).debug("Closing local Audio Track.");
        if (localAudioTrack != null) {
            localAudioTrack.dispose();
            localAudioTrack = null;
        }
        if (localAudioSource != null) {
            localAudioSource.dispose();
            localAudioSource = null;
        }

        AppLogger.tag(logTag).debug("Closing peer connection.");
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
        }

        AppLogger.tag(logTag).debug("Closing peer connection factory.");
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }

        AppLogger.tag(logTag).debug("Peer connection factory closed");
    }

    private void createPeerConnectionFactory() {
        // if already exist throw exception
        if (peerConnectionFactory != null) {
            throw new IllegalStateException("PeerConnectionFactory has already been constructed");
        }

        // Initialize the PeerConnectionFactory globals.
        PeerConnectionFactory.InitializationOptions.Builder builder = PeerConnectionFactory
                .InitializationOptions.builder(appContext);
        PeerConnectionFactory.InitializationOptions initializationOptions = builder
                .createInitializationOptions();
        // Process-wide initialization runs on every factory creation, including after a close.
        PeerConnectionFactory.initialize(initializationOptions);

        // Peer connection factory options.
        PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
        peerConnectionFactory = PeerConnectionFactory.builder()
                .setOptions(options)
                .createPeerConnectionFactory();
        AppLogger.tag(logTag).info("Peer connection factory created.");
    }

    private void createPeerConnection(List<PeerConnection.IceServer> iceServers,
            PeerConnection.IceTransportsType icetransportstype, Boolean enabledIceTrickle) {
        if (peerConnectionFactory == null) {
            throw new IllegalStateException("Peer Connection factory is not created");
        }
        AppLogger.tag(logTag).info("Create peer connection.");
        // Both host bits, 0x10 and 0x20, are always required; server URLs add more bits. With one
        // server "turn:x?transport=udp" the mask becomes 0x30 | 0x4 = 0x34.
        requiredFlags = 0x30;
        candidateFlags = 0;
        answerSent = false;
        trickleIce = enabledIceTrickle;

        for (PeerConnection.IceServer server : iceServers) {
            for (String url : server.urls) {
                // "turns:" is checked first; a "turn:" URL without a transport parameter adds no
                // bit, and neither does a URL of any other scheme.
                if (url.toLowerCase().contains("turns:")) {
                    requiredFlags |= 0x1;
                } else if (url.toLowerCase().contains("turn:")) {
                    if (url.toLowerCase().contains("transport=tcp")) {
                        requiredFlags |= 0x2;
                    } else if (url.toLowerCase().contains("transport=udp")) {
                        requiredFlags |= 0x4;
                    }
                } else if (url.toLowerCase().contains("stun:")) {
                    // A STUN server is satisfied only by a server-reflexive candidate, so the 0x8
                    // bit is set further down only when the candidate SDP contains " typ srflx ".
                    requiredFlags |= 0x8;
                }
            }
        }

        // Create peer connection with ICE servers.
        PeerConnection.RTCConfiguration rtcConfig = new PeerConnection.RTCConfiguration(iceServers);
        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        // Under a relay-only transport type no host candidates are gathered, so the 0x30 bits are
        // never met and the answer waits for the timeout or gathering completion.
        rtcConfig.iceTransportsType = icetransportstype;

        peerConnection = peerConnectionFactory.createPeerConnection(
                rtcConfig, new ActionViewModel() {

                    // Called when media is received on a new stream from remote peer.
                    @Override
                    public void onAddStream(MediaStream mediaStream) {
                        super.onAddStream(mediaStream);

                        listener.onRemoteStream(mediaStream);
                    }

                    @Override
                    public void onIceCandidate(IceCandidate candidate) {
                        super.onIceCandidate(candidate);

                        // In trickle mode each candidate goes straight to the listener and the
                        // answer-holding logic below is skipped.
                        if (trickleIce) {
                            listener.onIceCandidate(candidate);
                            return;
                        }

                        // Once the held answer has gone out, later candidates are only logged, not
                        // sent.
                        if (answerSent) {
                            if (candidate.sdp.length() > 0) {
                                AppLogger.tag(logTag).debug("ICE candidate received after answer submited: " + candidate.sdp);
                            }
                            return;
                        }

                        // True while no bit has been set yet, including after candidates that
                        // matched no category, so each such candidate restarts the 10 s wait.
                        boolean first = (candidateFlags == 0);
                        boolean complete = true;

                        // Candidates with an empty serverUrl are treated as local host candidates
                        // and classified by the transport named in their SDP.
                        if (candidate.serverUrl.length() > 0) {
                            AppLogger.tag(logTag).debug("Did generate ice candidate, " + candidate.serverUrl + " " + candidate.sdp);

                            if (candidate.serverUrl.toLowerCase().contains("turns:")) {
                                candidateFlags |= 0x1;
                            } else if (candidate.serverUrl.toLowerCase().contains("turn:")) {
                                if (candidate.serverUrl.toLowerCase().contains("transport=tcp")) {
                                    candidateFlags |= 0x2;
                                } else if (candidate.serverUrl.toLowerCase().contains("transport=udp")) {
                                    candidateFlags |= 0x4;
                                }
                            } else if (candidate.serverUrl.toLowerCase().contains("stun:")) {
                                if (candidate.sdp.toLowerCase().contains(" typ srflx ")) {
                                    candidateFlags |= 0x8;
                                }
                            }
                        } else {
                            if (candidate.sdp.toLowerCase().contains(" typ host ")) {
                                if (candidate.sdp.toLowerCase().contains(" udp ")) {
                                    candidateFlags |= 0x10;
                                } else if (candidate.sdp.toLowerCase().contains(" tcp ")) {
                                    candidateFlags |= 0x20;
                                }
                            }
                        }

                        // Example with mask 0x34: host UDP gives 0x10, host TCP 0x30, and a TURN
                        // UDP relay 0x34, which equals the mask and completes.
                        if ((candidateFlags & requiredFlags) == requiredFlags) {
                            complete = true;
                        } else {
                            complete = false;
                        }

                        // The first candidate starts a 10 s wait; a complete set replaces it with
                        // a 100 ms wait, and each later candidate while complete restarts that 100
                        // ms. Other candidates leave the running timer alone.
                        if (first || complete) {
                            if (iceTimer != null) {
                                iceTimer.cancel();
                                iceTimer = null;
                            }
                            final Timer timer = new Timer();
                            iceTimer = timer;
                            timer.schedule(new TimerTask() {

                                @Override
                                public void run() {
                                    // Runs on the timer's own thread. If the local answer has not
                                    // been set yet, nothing is sent and this task does not retry.
                                    if (peerConnection != null && peerConnection.getLocalDescription() != null) {
                                        answerSent = true;
                                        AppLogger.tag(logTag).debug("sending SDP answer from (early candidate callback)");
                                        listener.onLocalAnswer(peerConnection.getLocalDescription());
                                    }
                                    timer.cancel();
                                    // Clears the field only if no newer timer has replaced this
                                    // one in the meantime.
                                    if (iceTimer == timer) iceTimer = null;
                                }
                            }, complete ? 100 : 10 * 1000);
                        }
                    }

                    // Called when the ICE connection state changes.
                    @Override
                    public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
                        super.onIceConnectionChange(newState);

                        // Only FAILED is reported; every other state, including CONNECTED, which
                        // has no case, is ignored.
                        switch (newState) {
                            case FAILED: {
                                listener.onError(RtcPeerConnectionState.ERROR_CODE_STREAMING_FAILED);
                                break;
                            }
                            case COMPLETED:
                            case DISCONNECTED:
                            case CLOSED:
                            case NEW:
                            case CHECKING:
                                // skip
                                break;
                        }
                    }

                    @Override
                    public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
                        super.onIceGatheringChange(newState);

                        switch (newState) {
                            case COMPLETE: {
                                // Gathering is done: send the answer if it has not been sent yet
                                if (peerConnection.getLocalDescription() != null && !answerSent) {
                                    // Cancelling the pending task keeps it from sending the same
                                    // answer a second time.
                                    if (iceTimer != null) {
                                        iceTimer.cancel();
                                        iceTimer = null;
                                    }
                                    AppLogger.tag(logTag).debug("sending SDP answer from onIceGatheringChange:COMPLETE");
                                    listener.onLocalAnswer(peerConnection.getLocalDescription());
                                }
                                break;
                            }
                            case NEW:
                            case GATHERING:
                                // skip
                                break;
                        }
                    }

                // Called when renegotiation is needed, for example when you add a stream.
                    @Override
                    public void onRenegotiationNeeded() {
                        super.onRenegotiationNeeded();

                        // An offer is created only when a local audio track exists, the
                        // renegotiating flag is false and ICE is CONNECTED; requests arriving
                        // before the connection is up are ignored.
                        if (localAudioTrack != null && !renegotiating
                                && peerConnection != null
                                && peerConnection.iceConnectionState()
                                == PeerConnection.IceConnectionState.CONNECTED
                            )
                        {
                            createOffer();
                        }
                    }
                });

        // Routes native WebRTC log output at info level and above to the debug output.
        Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);

        // create event log
        startEventLog(appContext, peerConnection);

        AppLogger.tag(logTag).info("Peer connection created.");
    }

    /**
     * Sets the created SDP as the local description. An offer is then reported through
     * onLocalOffer; an answer is sent at once only in trickle mode, otherwise the candidate timer
     * or gathering completion sends it later.
     */
    private void applyLocalDescription(final SessionDescription description, boolean offer)
    {
        peerConnection.setLocalDescription(
                new AutomationViewModel("Local Description") {
                    @Override
                    void onFailure(RtcPeerConnectionState stateReason) {
                        listener.onError(stateReason);
                    }

                    @Override
                    public void onSetSuccess() {
                        super.onSetSuccess();
                        if (offer) {
                            listener.onLocalOffer(description);
                        } else if (trickleIce) {
                            answerSent = true;
                            AppLogger.tag(logTag).debug("sending SDP answer (early trickle callback)");
                            // The answer is read back from the connection rather than taken from
                            // the created description.
                            listener.onLocalAnswer(peerConnection.getLocalDescription());
                        }
                    }
                },
                description);
    }

    /**
     * Wraps the given string as an OFFER description; on success the answer chain continues with
     * createAnswer, and on failure the reason goes to listener.onError.
     */
    private void applyRemoteOffer(PeerConnection peerConnection, String apiSeverPath) {
        SessionDescription remoteOffer = new SessionDescription(SessionDescription.Type.OFFER,
                apiSeverPath);
        peerConnection.setRemoteDescription(
                new AutomationViewModel("Remote Description") {
                    @Override
                    void onFailure(RtcPeerConnectionState stateReason) {
                        listener.onError(stateReason);
                    }

                    @Override
                    public void onSetSuccess() {
                        super.onSetSuccess();
                        createAnswer();
                    }
                },
                remoteOffer);
    }

    /**
     * Both source and track are stored in fields, so close can dispose them; empty constraints
     * leave audio processing at library defaults.
     */
    private AudioTrack createLocalAudioTrack() {
        MediaConstraints audioConstraints = new MediaConstraints();

        AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        localAudioSource = audioSource;
        localAudioTrack = peerConnectionFactory.createAudioTrack("ARDAMSa0", audioSource);

        return localAudioTrack;
    }

    // Create an answer for the remote offer
    private void createAnswer()
    {
        // Empty constraints: the answer's media follows the remote offer and the tracks already
        // added.
        final MediaConstraints constraints = new MediaConstraints();
        // On success the answer is passed on as a local description, not an offer; any failure
        // reason reaches the listener.
        peerConnection.createAnswer(
                new AutomationViewModel("Create Answer") {
                    @Override
                    void onFailure(RtcPeerConnectionState stateReason) {
                        listener.onError(stateReason);
                    }

                    @Override
                    public void onCreateSuccess(SessionDescription description) {
                        super.onCreateSuccess(description);
                        applyLocalDescription(description, false);
                    }
                },
                constraints);
    }

    /**
     * Called only from onRenegotiationNeeded; the resulting offer is set locally and then reported
     * through onLocalOffer.
     */
    private void createOffer()
    {
        final MediaConstraints constraints = new MediaConstraints();
        peerConnection.createOffer(
                new AutomationViewModel("Create Offer")
                {
                    @Override
                    void onFailure(RtcPeerConnectionState stateReason) {
                        listener.onError(stateReason);
                    }

                    @Override
                    public void onCreateSuccess(SessionDescription description) {
                        super.onCreateSuccess(description);
                        applyLocalDescription(description, true);
                    }
                },
                constraints);
    }

    private File createEventLogFile(Context context) {
        String eventLogFileName = "event_log_";

        // HH is the 24-hour clock, so names repeat only within the same second. A repeat
        // resolves to the same file in the same directory.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmm_ss", Locale.getDefault());
        Date date = new Date();
        eventLogFileName += simpleDateFormat.format(date);
        eventLogFileName += ".log";
        // getDir creates the private "rtc_event_log" directory if needed and returns it, so every
        // log lands in one app-private folder.
        return new File(context.getDir("rtc_event_log", Context.MODE_PRIVATE), eventLogFileName);
    }

    /**
     * Nothing is logged when either argument is null; otherwise the log is kept in rtcEventLog so
     * close can stop it.
     */
    private void startEventLog(Context context, PeerConnection mediaPeerConnection) {
        if (context != null)
        {
            if (mediaPeerConnection != null)
            {
                // Create RTC Event Log
                rtcEventLog = new RtcEventLog(mediaPeerConnection);
                rtcEventLog.start(createEventLogFile(context));
            }
        }
    }

    /**
     * Error reasons passed to listener.onError: ICE FAILED reports ERROR_CODE_STREAMING_FAILED,
     * and the SDP callbacks forward whatever reason their onFailure hook receives.
     */
    public enum RtcPeerConnectionState {
        ERROR_CODE_STREAMING_FAILED,
        ERROR_CODE_OFFER_DESCRIPTION,
        ERROR_CODE_ANSWER_DESCRIPTION,
        ERROR_CODE_LOCAL_DESCRIPTION,
        ERROR_CODE_OFFER_CANCELED,
        ERROR_CODE_CREATE_OFFER,
        ERROR_CODE_NO_VIDEO_SUPPORT
    }
}
