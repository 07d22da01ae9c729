package phone.metadata;

/**
 * Takes metadata and collects them.
 */
interface MetadataSink {

    /**
     * Implementations here index each item under a key taken from it.
     */
    void accept(N8.d_2 metadata);
}
