package media.flv;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

import java.util.Map;

import extractor.Extractor;
import extractor.ExtractorsFactory;
import extractor.ExtractorsFactoryDefaults;

/**
 * Factory for {@link FlvExtractor FLV extractors}.
 */
public final class FlvExtractorsFactory implements ExtractorsFactory {

    /**
     * Delegates to the shared default, which builds the extractor list through this factory.
     */
    @Override
    public Extractor[] createExtractors(final Uri uri, final Map map) {
        return ExtractorsFactoryDefaults.createExtractors(this, uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Returns whatever extractor array FlvExtractor.c() yields; the uri and map variant relies
        // on it.
        return FlvExtractor.c();
    }
}
