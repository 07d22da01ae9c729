/*
 * Formats the region code into a source key, loads that key through the source, and reads the
 * entry from the KeyedIndex it filled.
 */
package phone.metadata;

/**
 * Looks up metadata by region code, loading it on first use.
 */
public final class RegionMetadataLookup implements RegionLookup {

    private final KeyFormatter formatter;
    private final MetadataSource source;

    public RegionMetadataLookup(KeyFormatter formatter, MetadataSource source) {
        this.formatter = formatter;
        this.source = source;
    }

    public RegionMetadataLookup(KeyFormatter formatter, N8.b_2 loader, Q8.b_2 parser) {
        this(formatter, new CachingMetadataSource(loader, parser, KeyedIndex.forRegionCode()));
    }

    @Override
    public N8.d_2 getByRegionCode(String regionCode) {
        String key = formatter.format(regionCode);
        // The cast requires a KeyedIndex sink, as the loader-and-parser constructor creates one
        // keyed by region id.
        KeyedIndex metadata = (KeyedIndex) source.getMetadata(key);
        return metadata.find(regionCode);
    }
}
