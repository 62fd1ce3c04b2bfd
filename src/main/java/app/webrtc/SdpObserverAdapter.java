/*
 * Base SDP observer that logs each create or set outcome under a label given at construction and
 * turns failures into a PeerConnectionClient.ErrorCode passed to the abstract onError. Subclasses
 * override the success callbacks and call super to keep the logging.
 */
package app.webrtc;

import android.text.TextUtils;

import app.webrtc.PeerConnectionClient.ErrorCode;
import logging.Logger2;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import static app.webrtc.PeerConnectionClient.ErrorCode.ERROR_CODE_ANSWER_DESCRIPTION;
import static app.webrtc.PeerConnectionClient.ErrorCode.ERROR_CODE_CREATE_OFFER;
import static app.webrtc.PeerConnectionClient.ErrorCode.ERROR_CODE_LOCAL_DESCRIPTION;
import static app.webrtc.PeerConnectionClient.ErrorCode.ERROR_CODE_NO_VIDEO_SUPPORT;
import static app.webrtc.PeerConnectionClient.ErrorCode.ERROR_CODE_OFFER_DESCRIPTION;

public abstract class SdpObserverAdapter implements SdpObserver {

    private static final String TAG = "d";
    private final String description;

    /**
     * The label is used both in log lines and to choose the error code, so it must match one of
     * the handleSdpError cases exactly.
     */
    SdpObserverAdapter(String description) {
        this.description = description;
    }

    @Override
    public void onCreateSuccess(final SessionDescription sessionDescription) {
        Logger2.tag(TAG).debug(description + " onCreateSuccess() " + "\nsessionDescription.type: " + sessionDescription.type.canonicalForm() + "\nsessionDescription.description: " + sessionDescription.description);
    }

    @Override
    public void onSetSuccess() {
        Logger2.tag(TAG).debug(description + " onSetSuccess()");
    }

    @Override
    public void onCreateFailure(final String s) {
        Logger2.tag(TAG).debug(description + " onCreateFailure() : " + s);

        handleSdpError(s);
    }

    @Override
    public void onSetFailure(final String s) {
        Logger2.tag(TAG).debug(description + " onSetFailure() : " + s);

        handleSdpError(s);
    }

    /**
     * Matches the label string exactly; any label outside the four cases reports no error at all.
     */
    private void handleSdpError(final String error) {
        switch (description) {

            case "Create Offer":
                onError(ERROR_CODE_CREATE_OFFER);
                return;
            case "Local Description":
                onError(ERROR_CODE_LOCAL_DESCRIPTION);
                return;
            case "Remote Description":
                // An error text containing "video" maps to NO_VIDEO_SUPPORT; a null, empty or
                // other text maps to OFFER_DESCRIPTION.
                if (!TextUtils.isEmpty(error) && error.contains("video")) {
                    onError(ERROR_CODE_NO_VIDEO_SUPPORT);
                } else {
                    onError(ERROR_CODE_OFFER_DESCRIPTION);
                }
                // does not fall through: a remote description failure is not also reported as an answer failure
                return;
            case "Create Answer":
                onError(ERROR_CODE_ANSWER_DESCRIPTION);
                return;
        }
    }

    /**
     * Called once per failed create or set, on whichever thread WebRTC uses for the observer
     * callback.
     */
    abstract void onError(ErrorCode codeCreateOffer);
}
