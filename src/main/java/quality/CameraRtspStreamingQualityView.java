package quality;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * The live video section of the camera timeline as CameraRtspStreamingQualityPresenter drives it:
 * the live video label, the network quality views and the info line below the video.
 */
public interface CameraRtspStreamingQualityView extends MvpView {

    /** Puts the live video label back to its default text and color. */
    void restoreLiveVideoSectionDefaults();

    /** Hides the quality indicator, the quality info and the drop message. */
    void hideAllNetworkQualityViews();

    void hideLiveVideoInfoLine();

    /** Shows the quality info when it is hidden and hides it when it is shown. */
    void toggleRtspStreamingQualityInfoVisibility();
}
