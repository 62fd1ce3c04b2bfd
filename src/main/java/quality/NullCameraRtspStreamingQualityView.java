package quality;

/**
 * Stands in for the view while none is bound to CameraRtspStreamingQualityPresenter, so its calls
 * go nowhere.
 */
public class NullCameraRtspStreamingQualityView implements CameraRtspStreamingQualityView {

    @Override
    public void restoreLiveVideoSectionDefaults() {
    }

    @Override
    public void hideAllNetworkQualityViews() {
    }

    @Override
    public void hideLiveVideoInfoLine() {
    }

    @Override
    public void toggleRtspStreamingQualityInfoVisibility() {
    }
}
