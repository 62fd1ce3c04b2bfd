/*
 * Retrofit definitions of the HiDrive file endpoints: getting a file's URL, then deleting,
 * copying, renaming, moving, creating, replacing, hashing, patching and truncating. getFileUrl
 * parses into ServerUrlConfig and deleteFile expects no body; every other response is left as an
 * untyped Object.
 */
package de.meldalio.smarthomeb2c.cloud.cloudstorage.hidrive.service;

import app.config.ServerUrlConfig;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface HiDriveCloudStorageFileService {

    @GET("/2.1/file/url")
    Call<ServerUrlConfig> getFileUrl(@Query("path") String path, @Query("pathId") String pathId);

    @DELETE("/2.1/file")
    Call<Void> deleteFile(@Query("path") String path, @Query("pathId") String pathId);

    @POST("/2.1/file/copy")
    Call<Object> copyFile(@Query("src") String src, @Query("src_id") String src_id, @Query("dst") String dst, @Query("dst_id") String dst_id, @Query("on_exist") String on_exist, @Query("snapshot") String snapshot);

    @POST("/2.1/file/rename")
    Call<Object> renameFile(@Query("src") String src, @Query("src_id") String src_id, @Query("name") String name, @Query("on_exist") String on_exist);

    @POST("/2.1/file/move")
    Call<Object> moveFile(@Query("src") String src, @Query("src_id") String src_id, @Query("dst") String dst, @Query("dst_id") String dst_id, @Query("on_exist") String on_exist);

    /**
     * createFile POSTs and updateFile PUTs the given RequestBody as the file content. Both name
     * the target by directory, directory id and file name, not by a full path.
     */
    @POST("/2.1/file")
    Call<Object> createFile(@Query("dir") String dir, @Query("dir_id") String dir_id, @Query("name") String name, @Query("on_exist") String on_exist, @Body RequestBody content);

    @PUT("/2.1/file")
    Call<Object> updateFile(@Query("dir") String dir, @Query("dir_id") String dir_id, @Query("name") String name, @Body RequestBody content);

    //Returns a hash over the file content
    @GET("/2.1/file/hash")
    Call<Object> getFileHash(@Query("path") String path, @Query("pid") String pid, @Query("snapshot") String snapshot, @Query("level") long level, @Query("ranges") long ranges);

    /**
     * offset, like level, ranges and size, is a primitive and is always sent, while null String
     * arguments are left out of the query.
     */
    @PATCH("/2.1/file")
    Call<Object> patchFile(@Query("path") String path, @Query("pathId") String pathId, @Query("offset") long offset);

    @POST("/2.1/file/truncate")
    Call<Object> truncateFile(@Query("path") String path, @Query("pathId") String pathId, @Query("size") int size);

}
