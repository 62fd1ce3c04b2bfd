package app.items;

import android.graphics.Bitmap;

import de.meldalio.smarthomeb2c.automations.recommendations.summary.model.SummaryViewType;
import summaryitems.SummaryItem;

/**
 * Component row of the recommendation summary: an icon (bitmap, or a resource when there is no
 * bitmap), a title and a subtitle.
 */
public class DeviceCard extends SummaryItem {
    private String id;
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

    /** A card of the given id with a ready icon. */
    public DeviceCard(String id, String title, String subtitle, Bitmap image) {
        this(image, 0, title, subtitle);
        this.id = id;
    }

    /** A card of the given id with an icon resource. */
    public DeviceCard(String id, String title, String subtitle, int imageRes) {
        this(null, imageRes, title, subtitle);
        this.id = id;
    }

    public String getId() {
        return id;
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
