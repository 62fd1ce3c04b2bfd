/*
 * Gson model for a file's image section: pixel width and height plus nested EXIF data, with no
 * accessors.
 */
package app.files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImageInfo {

    @Expose
    @SerializedName("width")
    private int width;

    @Expose
    @SerializedName("height")
    private int height;

    @Expose
    @SerializedName("exif")
    private ExifData exif;

}
