/*
 * Retrofit endpoints that return HiDrive file and thumbnail bytes unparsed as a ResponseBody.
 * Retrofit leaves out null query values, but the primitive attachment, width and height are always
 * sent.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HiDriveCloudStorageBinaryFileService {

    @GET("/2.1/file")
    Call<ResponseBody> getFile(@Query("path") String path, @Query("pathId") String pathId, @Query("snapshot") String snapshot, @Query("attachment") boolean attachment);

    @GET("/2.1/file/thumbnail")
    Call<ResponseBody> getThumbnailFile(@Query("path") String path, @Query("pathId") String pathId, @Query("width") int width, @Query("height") int height, @Query("snapshot") String snapshot);
}
