/*
 * Drives a live camera stream over WebRTC. start gets the signaling client from Injector and
 * creates the peer connection client with rtcListener. It also enables sending audio when
 * microphone permission is granted and starts the audio manager. createConnection2 then requests
 * an offer through a new ConnectionListener, which stores sessionId and connects rtcManager.
 * rtcListener sends local offers, answers, candidates and peer close back to signaling under that
 * sessionId, and passes the remote stream and error codes to the view.
 */
package com.garnelix.circle.client.presentation.playback.live;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.garnelix.circle.client.utils.RtcLiveAudioManager;

import com.garnelix.circle.client.network.webrtc.WebRtcSignaling;

import adjust.Injector;

import app.events.PeerConnectionEvents;
import app.events.PlayerCallbacks;

import java.util.Set;

import logging.Logger2;

import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.SessionDescription;

import app.presenter.BasePresenter;

import res.Strings;

import app.webrtc.PeerConnectionClient;

/**
 * Presenter for live camera playback over WebRTC. The view must be attached before a connection is
 * requested, since start creates the signaling client and the peer connection client that
 * every later call uses.
 */
public class LiveViewPlaybackPresenter extends BasePresenter<PlayerCallbacks> implements RtcLiveAudioManager.AudioManagerCallback {

    /**
     * ConnectionListener reads this through getTag, so both classes log under the same tag.
     */
    private final static String TAG = "LiveViewPlaybackPresenter";

    private WebRtcSignaling webRtcClient;
    private Context context;

    private final String accessoryId;
    private final String cameraId;
    /**
     * Not final, so setStreamToken can replace it, but only start reads it.
     */
    private String streamToken;
    /**
     * Stays null until the first onOffer, and each new offer overwrites it, so the latest offer
     * decides which session every later event is sent to.
     */
    private String sessionId;

    /**
     * Null before start and after disconnect; ConnectionListener checks it before each use.
     */
    private PeerConnectionClient rtcManager;
    private RtcLiveAudioManager audioManager;

    public LiveViewPlaybackPresenter(PlayerCallbacks view, String accessoryId, String cameraId, String streamToken) {
        super(view);
        this.accessoryId = accessoryId;
        this.cameraId = cameraId;
        this.streamToken = streamToken;
    }

    // Accessors used by ConnectionListener
    static PeerConnectionClient getRtcManager(LiveViewPlaybackPresenter presenter) {
        return presenter.rtcManager;
    }

    static void updateSessionId(LiveViewPlaybackPresenter presenter, String sessionId) {
        presenter.storeSessionId(sessionId);
    }

    static String getTag() {
        return TAG;
    }

    private void storeSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private void requestWebRtcOffer() {
        // Each request gets its own ConnectionListener, but all listeners write the same sessionId
        // and use the same rtcManager.
        webRtcClient.requestOffer(accessoryId, new ConnectionListener(this));
    }


    @Override
    public void start(Context context) {
        super.start(context);

        this.context = context;

        webRtcClient = Injector.from(context).webRtcSignaling();
        webRtcClient.setApiKey(cameraId);
        // The stream token is read here only, so a later setStreamToken reaches signaling only if
        // start runs again.
        webRtcClient.setAccessoryIdOverride(streamToken);

        rtcManager = new PeerConnectionClient(this.context, rtcListener);

        // Permission is checked only here, so a grant made later has no effect until start runs
        // again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            rtcManager.setSendAudio(true);
        }

        // Audio manager initialization
        audioManager = RtcLiveAudioManager.create(context);
        Logger2.tag(TAG).debug("Starting the audio manager...");
        // This presenter is passed as the callback, so focus changes reach the view through
        // onAudioFocusChanged.
        audioManager.start(this);
    }

    @Override
    public void onAudioFocusChanged(boolean isAudioHasFocus) {
        Logger2.tag(TAG).debug("isAudioHasFocus: %s", isAudioHasFocus);
        getView().onAudioFocusChanged(isAudioHasFocus);
    }

    @Override
    public void onAudioDeviceUpdated(RtcLiveAudioManager.AudioDevice audioDevice, Set<RtcLiveAudioManager.AudioDevice> set) {
        // Device changes are only logged; nothing is switched here.
        Logger2.tag(TAG).debug("onAudioManagerDevicesChanged: " + audioDevice + ", selected: " + set);
    }

    /**
     * Fields are read when each event fires, not when this object is created, so events carry the
     * sessionId current at that moment.
     */
    private final PeerConnectionEvents rtcListener = new PeerConnectionEvents() {

        @Override
        public void onOfferCreated(SessionDescription sessionDescription) {
            webRtcClient.sendOffer(sessionId, sessionDescription.description);
        }

        @Override
        public void onAnswerReceived(SessionDescription sessionDescription) {
            webRtcClient.sendAnswer(sessionId, sessionDescription.description);
        }

        @Override
        public void onIceCandidate(IceCandidate candidate) {
            webRtcClient.sendIceCandidate(sessionId, candidate);
        }

        @Override
        public void onPeerClosed() {
            webRtcClient.endSession(sessionId);
        }

        @Override
        public void onRemoteStreamAdded(MediaStream stream) {
            // The stream is given to the view before it is told the player is ready.
            getView().play(stream);
            getView().onVideoPlayerReady();
        }

        @Override
        public void onStatsReport(PeerConnectionClient.ErrorCode error) {
            // The message stays null for streaming failure, for missing codec and for any code not
            // listed, so only the four description or cancel codes show a toast. For example,
            // ERROR_CODE_OFFER_CANCELED loads errorOfferCanceled and creates a toast.
            String message = null;

            switch (error) {
                case ERROR_CODE_OFFER_DESCRIPTION:
                    message = context.getString(Strings.errorOfferDescription);
                    break;

                case ERROR_CODE_ANSWER_DESCRIPTION:
                    message = context.getString(Strings.errorAnswerDescription);
                    break;

                case ERROR_CODE_LOCAL_DESCRIPTION:
                    message = context.getString(Strings.errorLocalDescription);
                    break;

                case ERROR_CODE_STREAMING_FAILED:
                    getView().onStreamingError();
                    break;

                case ERROR_CODE_NO_VIDEO_SUPPORT:
                    getView().onNoVideoCodecError();
                    break;

                case ERROR_CODE_OFFER_CANCELED:
                    message = context.getString(Strings.errorOfferCanceled);
                    break;
            }

            if (message != null) {
                getView().createToastMessage(message);
            }
        }
    };

    /**
     * The offer is requested only while a network is available; without one the view is told
     * instead.
     */
    public void createConnection2() {
        Logger2.tag(TAG).debug("createConnection()");
        // The method reference defers the request, so webRtcClient must already be set by start
        // when it runs.
        runWhenNetworkAvailable(this::requestWebRtcOffer);
    }

    public void disconnect() {
        Logger2.tag(TAG).warn("RtcPeerConnectionManager disconnect");
        // The null check makes a second disconnect do nothing.
        if (rtcManager != null) {
            rtcManager.close();
            // Once this is null, ConnectionListener drops later offers and candidates, and
            // closeConnection does nothing.
            rtcManager = null;
        }
    }

    public void setStreamToken(String streamToken) {
        // Only the field changes; signaling keeps the previous token until start runs again.
        this.streamToken = streamToken;
    }

    /**
     * Unlike disconnect, this leaves rtcManager set, and it does nothing once disconnect has
     * cleared it.
     */
    public void closeConnection() {
        if (rtcManager != null) {
            rtcManager.close();
        }
    }

    public void stopAudioManager() {
        // audioManager is set only in start, so calling this earlier throws NullPointerException.
        audioManager.stop();
    }
}
