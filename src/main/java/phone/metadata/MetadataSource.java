package phone.metadata;

/**
 * Callers cast the returned sink to the concrete type the source was built with.
 */
public interface MetadataSource {

    /**
     * Loads the metadata for a key on first use and returns the sink it was collected into.
     *
     * @param key the metadata key
     * @return the sink holding the loaded metadata
     */
    MetadataSink getMetadata(String key);
}
