package app.transcode;

import engine.Resource;
import load.Options;

/**
 * Converts a resource of type Z into a resource of type R.
 */
public interface ResourceTranscoder<Z, R> {

    Resource<R> transcode(Resource<Z> toTranscode, Options options);

}
