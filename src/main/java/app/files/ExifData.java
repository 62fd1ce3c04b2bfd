/*
 * Gson model for an image's EXIF block. Each field binds to the capitalised JSON key in its
 * @SerializedName, and @Expose keeps it for Gson instances that filter on that annotation. No
 * accessors are defined, and absent keys leave numbers at zero and strings null.
 */
package app.files;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ExifData {

    @Expose
    @SerializedName("Aperture")
    private double aperture;

    @Expose
    @SerializedName("ISO")
    private int iso;

    @Expose
    @SerializedName("YResolution")
    private int yResolution;

    @Expose
    @SerializedName("ExposureTime")
    private double exposureTime;

    @Expose
    @SerializedName("XResolution")
    private int xResolution;

    @Expose
    @SerializedName("Make")
    private String make;

    @Expose
    @SerializedName("ImageWidth")
    private int imageWidth;

    @Expose
    @SerializedName("Model")
    private String model;

    /**
     * ExifImageHeight and ExifImageWidth are stored apart from ImageHeight and ImageWidth, and
     * nothing here reconciles the two pairs.
     */
    @Expose
    @SerializedName("ExifImageHeight")
    private int exifImageHeight;

    @Expose
    @SerializedName("DateTimeOriginal")
    private String dateTimeOriginal;

    @Expose
    @SerializedName("Orientation")
    private int orientation;

    @Expose
    @SerializedName("ImageHeight")
    private int imageHeight;

    @Expose
    @SerializedName("ExifImageWidth")
    private int exifImageWidth;

    @Expose
    @SerializedName("BitsPerSample")
    private int bitsPerSample;

    @Expose
    @SerializedName("FocalLength")
    private double focalLength;

    @Expose
    @SerializedName("ResolutionUnit")
    private int resolutionUnit;

}
