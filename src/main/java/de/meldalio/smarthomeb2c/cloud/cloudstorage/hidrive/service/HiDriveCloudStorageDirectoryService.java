/*
 * Retrofit definitions of the HiDrive directory endpoints: reading the home or a given directory,
 * and deleting, copying, renaming, moving or creating one. Each method only builds a Call, which
 * does nothing until it is executed or enqueued. Results parse into Folder, except deletion, which
 * expects no body.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service;

import app.files.Folder;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HiDriveCloudStorageDirectoryService {

    /**
     * The home directory takes no path or pid, only listing options; Retrofit leaves null String
     * arguments out of the query.
     */
    @GET("/2.1/dir/home")
    Call<Folder> getRootDirectory(@Query("members") String members, @Query("limit") String limit, @Query("snapshot") String snapshot, @Query("fields") String fields);

    @GET("/2.1/dir")
    Call<Folder> getDirectory(@Query("path") String path, @Query("pid") String pid, @Query("members") String members, @Query("limit") String limit, @Query("snapshot") String snapshot, @Query("fields") String fields, @Query("sort") String sort);

    /**
     * recursive is a primitive, so it is always sent as true or false.
     */
    @DELETE("/2.1/dir")
    Call<Void> deleteDirectory(@Query("path") String path, @Query("pid") String pid, @Query("recursive") boolean recursive);

    @POST("/2.1/dir/copy")
    Call<Folder> copyDirectory(@Query("path") String path, @Query("pid") String pid, @Query("dst") String dst, @Query("dst_id") String dst_id, @Query("on_exist") String on_exist, @Query("snapshot") String snapshot);

    @POST("/2.1/dir/rename")
    Call<Folder> renameDirectory(@Query("path") String path, @Query("pid") String pid, @Query("name") String name, @Query("on_exist") String on_exist);

    @POST("/2.1/dir/move")
    Call<Folder> moveDirectory(@Query("path") String path, @Query("pid") String pid, @Query("dst") String dst, @Query("dst_id") String dst_id, @Query("on_exist") String on_exist);

    @POST("/2.1/dir")
    Call<Folder> createDirectory(@Query("path") String path, @Query("pid") String pid, @Query("on_exist") String on_exist);

}
