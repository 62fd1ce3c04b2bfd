/*
 * Collects query parameters through chained setters and turns them into a Retrofit call on the
 * inherited directoryService; fields without a value are passed as null.
 */
package app.api.directory;

import app.cloud.client.CloudStorageClient2;
import app.cloud.client.CloudStorageClientConfig;

import app.files.Folder;

import retrofit2.Call;

public final class DirectoryRequestBuilder extends CloudStorageClient2 {

    private String region;
    private String city;
    private String street;
    private String name;
    private String key;
    private String type;
    private String language;

    public DirectoryRequestBuilder(String url, CloudStorageClientConfig config) {
        super(url, config);
    }

    /**
     * The argument order differs from the field order: name and type come first, then region, city
     * and street, then key and language.
     */
    public Call<Folder> build() {
        return directoryService.getDirectory(
                name, type,
                region, city, street,
                key, language);
    }

    public DirectoryRequestBuilder withKey(String key) {
        this.key = key;
        return this;
    }

    public DirectoryRequestBuilder withName(String name) {
        this.name = name;
        return this;
    }
}
