/*
 * Stores metadata in a concurrent map keyed by a value the extractor takes from each entry:
 * getCountryCode for one factory, getId for the other.
 */
package phone.metadata;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

final class KeyedIndex implements MetadataSink {

    private final ConcurrentMap<Object, N8.d_2> entries;
    private final KeyExtractor<?> keyExtractor;

    private KeyedIndex(KeyExtractor<?> keyExtractor) {
        this.entries = new ConcurrentHashMap<>();
        this.keyExtractor = keyExtractor;
    }

    static KeyedIndex forCallingCode() {
        return new KeyedIndex(new KeyExtractor<Integer>() {
                @Override public Integer extract(N8.d_2 metadata) {
                    return metadata.getCountryCode();
                }
            });
    }

    static KeyedIndex forRegionCode() {
        return new KeyedIndex(new KeyExtractor<String>() {
                @Override public String extract(N8.d_2 metadata) {
                    return metadata.getId();
                }
            });
    }

    @Override
    public void accept(N8.d_2 metadata) {
        // An entry with the same extracted key replaces the earlier one.
        entries.put(keyExtractor.extract(metadata), metadata);
    }

    /**
     * Exposed so MetadataIndex can read an entry's region id before deciding which index takes it.
     */
    KeyExtractor<?> keyExtractor() {
        return keyExtractor;
    }

    N8.d_2 find(Object key) {
        // ConcurrentHashMap rejects null keys, so a null key returns null instead of throwing.
        return key != null ? entries.get(key) : null;
    }

    interface KeyExtractor<T> {
        T extract(N8.d_2 metadata);
    }
}
