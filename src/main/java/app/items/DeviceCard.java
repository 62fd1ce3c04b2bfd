package app.items;

import android.graphics.Bitmap;

import de.meldalio.smarthomeb2c.automations.recommendations.summary.model.SummaryViewType;
import summaryitems.SummaryItem;

/**
 * Component row of the recommendation summary: an icon (bitmap, or a resource when there is no
 * bitmap), a title and a subtitle.
 */
public class DeviceCard extends SummaryItem {
    private final Bitmap image;
    private final int imageRes;
    private final String title;
    private final String subtitle;

    public DeviceCard(Bitmap image, int imageRes, String title, String subtitle) {
        this.image = image;
        this.imageRes = imageRes;
        this.title = title;
        this.subtitle = subtitle;
    }

    public Bitmap getImage() {
        return image;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public SummaryViewType getViewType() {
        return SummaryViewType.COMPONENT_VIEW_TYPE;
    }
}
