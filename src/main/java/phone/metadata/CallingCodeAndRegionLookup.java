/*
 * Turns a calling code or region code into a key and asks the source to load that key. It then
 * reads the entry from the MetadataIndex the source collected into.
 */
package phone.metadata;

/**
 * Looks up metadata by calling code or region code, loading it on first use.
 */
public final class CallingCodeAndRegionLookup implements MetadataLookup {

    private final KeyFormatter formatter;
    private final MetadataSource source;

    public CallingCodeAndRegionLookup(KeyFormatter formatter, MetadataSource source) {
        this.formatter = formatter;
        this.source = source;
    }

    public CallingCodeAndRegionLookup(KeyFormatter formatter, N8.b_2 loader, Q8.b_2 parser) {
        this(formatter, new CachingMetadataSource(loader, parser, new MetadataIndex()));
    }

    @Override
    public N8.d_2 getByCallingCode(int callingCode) {
        // Codes for which O8.a_2.a is true are rejected before any loading.
        if (O8.a_2.a(callingCode)) {
            throw new IllegalArgumentException(
                callingCode + " calling code belongs to a geo entity"
            );
        }
        String key = formatter.format(callingCode);
        // The cast requires the source's sink to be a MetadataIndex, which the three-argument
        // constructor supplies.
        MetadataIndex metadata = (MetadataIndex) source.getMetadata(key);
        return metadata.findByCallingCode(callingCode);
    }

    @Override
    public N8.d_2 getByRegionCode(String regionCode) {
        // Only region codes passing O8.a_2.b are accepted, the same test MetadataIndex uses to
        // file an entry by region code.
        if (!O8.a_2.b(regionCode)) {
            throw new IllegalArgumentException(regionCode + " region code is a non-geo entity");
        }
        String key = formatter.format(regionCode);
        MetadataIndex metadata = (MetadataIndex) source.getMetadata(key);
        return metadata.findByRegionCode(regionCode);
    }
}
