/*
 * Turns a Drawable resource into bytes by delegating on the drawable's type. A BitmapDrawable's
 * bitmap is wrapped as a pool-backed bitmap resource and passed to the bitmap transcoder, and a
 * GifDrawable goes to the GIF transcoder. Any other drawable yields null.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    private final BitmapPool bitmapPool;
    private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool,
                                   ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
                                   ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {

        Drawable drawable = toTranscode.get();

        if (drawable instanceof BitmapDrawable) {
            // BitmapResource.obtain ties the bitmap to bitmapPool, so recycling the wrapped
            // resource returns the bitmap to that pool.
            Resource<Bitmap> resource = BitmapResource.obtain(
                    ((BitmapDrawable) drawable).getBitmap(), bitmapPool);
            return bitmapTranscoder.transcode(resource, options);
        } else if (drawable instanceof GifDrawable) {
            return gifTranscoder.transcode(toGifResource(toTranscode), options);
        }
        return null;
    }

    // Only called after the drawable has been checked to be a GifDrawable.
    private static Resource<GifDrawable> toGifResource(final Resource<Drawable> drawableResource) {
        // The raw cast hands back the same resource object under the GifDrawable type, with no new
        // wrapper.
        return (Resource) drawableResource;
    }

}
