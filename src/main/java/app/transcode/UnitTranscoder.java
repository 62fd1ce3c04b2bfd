/*
 * An identity transcoder that returns its input unchanged; get hands out one shared instance cast
 * to the requested type, which works for any Z since transcode never inspects it.
 */
package app.transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;

public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    private static final UnitTranscoder<?> IDENTITY = new UnitTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> ResourceTranscoder<Z, Z> get() {
        return (ResourceTranscoder<Z, Z>) IDENTITY;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
        return toTranscode;
    }
}
