/*
 * Loads camera snapshots into image views using a Picasso instance whose fetches go through the
 * given snapshot downloader. Each path is URL-encoded onto a fixed http prefix, and the downloader
 * receives that URL. invalidate applies the same wrapping so that it targets the same cache entry.
 * Outcomes reach an optional ImageLoaderCallback.
 */
package de.meldalio.smarthomeb2c.cameras.connection;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import app.snapshot.SnapshotDownloader;

import de.meldalio.smarthomeb2c.cameras.cloud.thumbnails.ImageLoaderCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Loads camera snapshots with Picasso through the given downloader,
 * with network caching disabled for every request.
 */
public class CameraSnapshotImageLoader {
    private final Picasso picasso;

    CameraSnapshotImageLoader(Context context, SnapshotDownloader downloader) {
        // Turns off Picasso's debug source-indicator markers on loaded images.
        this.picasso = new Picasso.Builder(context)
            .downloader(downloader)
            .indicatorsEnabled(false)
            .build();
    }

    private String toInvalidUrl(String url) {
        try {
            // Encoding keeps the whole path in one segment after the prefix; for example, "cam/1"
            // becomes "cam%2F1".
            return "http://invalid/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this branch exists only to satisfy
            // the checked exception.
            throw new RuntimeException("UTF-8 not supported", e);
        }
    }

    public void invalidate(String url) {
        // Must wrap the path exactly as load does, or the key would not match the cached entry and
        // nothing would be removed.
        picasso.invalidate(toInvalidUrl(url));
    }

    public void load(String path, ImageView imageView, final ImageLoaderCallback callback) {
        // A null path or view is reported as an error at once, without starting a request.
        if (path == null || imageView == null) {
            if (callback != null)
                callback.onError();
            return;
        }

        // fit() waits until the view has been measured and scales the image to its bounds; with no
        // placeholder and no fade, the view keeps its old content until the new image is set.
        picasso.load(toInvalidUrl(path))
                .noPlaceholder()
                .noFade()
                .fit()
                .networkPolicy(
                NetworkPolicy.NO_CACHE,
                NetworkPolicy.NO_STORE
            ).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    if (callback != null)
                        callback.onSuccess();
                }

                @Override
                public void onError(Exception e) {
                    // The exception is dropped, so the callback learns only that the load failed.
                    if (callback != null)
                        callback.onError();
                }
            });
    }
}
