/*
 * Loads metadata per key on first request and feeds every parsed entry into one shared sink. It
 * remembers which keys are done, so later calls return the sink without reloading.
 */
package phone.metadata;

import java.io.InputStream;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class CachingMetadataSource implements MetadataSource {

    private final N8.b_2 loader;
    private final Q8.b_2 parser;
    private final MetadataSink sink;
    private final Map<String, String> loadedKeys;

    CachingMetadataSource(N8.b_2 loader, Q8.b_2 parser,
        MetadataSink sink) {
        this.loader = loader;
        this.parser = parser;
        this.sink = sink;
        loadedKeys = new ConcurrentHashMap<>();
    }

    /**
     * Synchronized and rechecked, so two threads racing past the unlocked check in getMetadata
     * still load a key only once.
     */
    private synchronized void loadOnce(String key) {
        if (loadedKeys.containsKey(key)) return;
        for (N8.d_2 metadata : readMetadata(key)) {
            sink.accept(metadata);
        }
        // The key is marked only after every entry has reached the sink. If reading throws, the
        // key stays unloaded and the next request retries.
        loadedKeys.put(key, key);
    }

    private Collection<N8.d_2> readMetadata(String key) {
        try {
            InputStream input = loader.loadMetadata(key);
            return parser.parse(input);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new IllegalStateException("Failed to read file " + key, e);
        }
    }

    @Override
    public MetadataSink getMetadata(String key) {
        if (!loadedKeys.containsKey(key)) {
            loadOnce(key);
        }
        return sink;
    }
}
