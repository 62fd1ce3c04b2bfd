package de.meldalio.smarthome.android.event.success.camera;

public class DownloadProgressEvent {

    /**
     * Holds only the last value set; nothing here limits its range.
     */
    private  int progress;

    /**
     * @return current download progress
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Sets the progress value that is retrieved by
     * {@link #getProgress()}
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

}
