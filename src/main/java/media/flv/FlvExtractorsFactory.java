package media.flv;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.flv.FlvExtractor;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/**
 * Factory for {@link FlvExtractor FLV extractors}.
 */
public final class FlvExtractorsFactory implements ExtractorsFactory {

    /**
     * Delegates to the shared default, which builds the extractor list through this factory.
     */
    @Override
    public Extractor[] createExtractors(final Uri uri, final Map<String, List<String>> map) {
        return ExtractorsFactory.super.createExtractors(uri, map);
    }

    @Override
    public final Extractor[] createExtractors() {
        // Returns whatever extractor array FlvExtractor's own factory yields; the uri and map
        // variant relies on it.
        return FlvExtractor.FACTORY.createExtractors();
    }
}
