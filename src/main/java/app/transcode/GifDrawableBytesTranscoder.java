/*
 * Returns the bytes behind a GifDrawable by copying its backing ByteBuffer into a new array
 * wrapped in a BytesResource; the source resource is not recycled here.
 */
package app.transcode;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

import java.nio.ByteBuffer;

public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode, Options options) {
        GifDrawable gifData = toTranscode.get();

        ByteBuffer byteBuffer = gifData.getBuffer();

        return new BytesResource(com.bumptech.glide.util.ByteBufferUtil.toBytes(byteBuffer));
    }
}
