package phone.metadata;

/**
 * Collects metadata into two maps, one keyed by calling code and one keyed by region code.
 */
final class MetadataIndex implements MetadataSink {

    private final KeyedIndex byCallingCode;
    private final KeyedIndex byRegionCode;

    MetadataIndex() {
        byCallingCode = KeyedIndex.forCallingCode();
        byRegionCode = KeyedIndex.forRegionCode();
    }

    @Override
    public void accept(N8.d_2 metadata) {
        // Items whose region code passes O8.a_2.b go to the region index. All others are filed by
        // calling code.
        if (O8.a_2.b((String) byRegionCode.keyExtractor().extract(metadata))) {
            byRegionCode.accept(metadata);
        } else {
            byCallingCode.accept(metadata);
        }
    }

    /**
     * Returns null when nothing was filed under this calling code.
     */
    N8.d_2 findByCallingCode(int callingCode) {
        return byCallingCode.find(callingCode);
    }

    N8.d_2 findByRegionCode(String regionCode) {
        return byRegionCode.find(regionCode);
    }
}
