package phone.metadata;

/**
 * Maps region codes and calling codes to the keys of a metadata source.
 */
public interface KeyFormatter {

    /**
     * PrefixedKeyFormatter throws IllegalArgumentException for empty or non-alphanumeric keys.
     */
    String format(Object key);
}
