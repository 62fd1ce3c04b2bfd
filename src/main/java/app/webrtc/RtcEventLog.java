package app.webrtc;

import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import logging.Logger2;
import org.webrtc.PeerConnection;

/**
 * Writes the RTC event log of one peer connection to a file, up to 10 MB, from start until stop.
 */
public class RtcEventLog {

    private static final int MAX_LOG_SIZE_BYTES = 10_000_000;

    private final PeerConnection peerConnection;
    private boolean started;

    public RtcEventLog(PeerConnection peerConnection) {
        this.peerConnection = peerConnection;
    }

    public void start(File outputFile) {
        if (started) {
            return;
        }
        int mode = ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE
                | ParcelFileDescriptor.MODE_TRUNCATE;
        try {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(outputFile, mode);
            // The connection takes over the descriptor and closes it when the log stops.
            started = peerConnection.startRtcEventLog(descriptor.detachFd(), MAX_LOG_SIZE_BYTES);
        } catch (IOException e) {
            Logger2.tag("RtcEventLog").log("Cannot open " + outputFile + ": " + e);
        }
    }

    public void stop() {
        if (started) {
            peerConnection.stopRtcEventLog();
            started = false;
        }
    }
}
