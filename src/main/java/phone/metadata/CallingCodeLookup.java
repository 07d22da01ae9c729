package phone.metadata;

/**
 Read-only access to metadata by calling code.
 */
public interface CallingCodeLookup {

    /**
     * @param callingCode identifies the calling code
     * @return metadata for the calling code
     */
    N8.d_2 getByCallingCode(int callingCode);
}
