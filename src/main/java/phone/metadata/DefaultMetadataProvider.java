/*
 * Holds a key formatter and a metadata source. The loader-and-parser constructor builds a caching
 * source whose entries are indexed by calling code.
 */
package phone.metadata;

public final class DefaultMetadataProvider implements R8.c_2 {

    private final KeyFormatter formatter;
    private final MetadataSource source;

    public DefaultMetadataProvider(KeyFormatter formatter, MetadataSource source) {
        this.formatter = formatter;
        this.source = source;
    }

    public DefaultMetadataProvider(KeyFormatter formatter, N8.b_2 loader, Q8.b_2 parser) {
        this(formatter, new CachingMetadataSource(loader, parser, KeyedIndex.forCallingCode()));
    }
}
