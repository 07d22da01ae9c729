package phone.metadata;

/**
 * Read-only access to metadata by region code and by calling code.
 */
public interface MetadataLookup extends RegionLookup, CallingCodeLookup {}
