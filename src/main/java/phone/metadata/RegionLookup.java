package phone.metadata;

/**
 * Read-only access to metadata by region code.
 */
public interface RegionLookup {

    /**
     * @param regionCode identifies the region
     * @return metadata for the region
     */
    N8.d_2 getByRegionCode(String regionCode);
}
