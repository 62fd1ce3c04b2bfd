package rtsp;

/**
 * Listener for the progress of an RTSP proxy stream start. Callers so far pass none (null).
 */
public interface ProgressListener {
}
