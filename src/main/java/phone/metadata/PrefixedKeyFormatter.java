package phone.metadata;

/**
 * Formats keys by adding a prefix. For example a prefix {@code metadata} becomes
 * {@code metadata_1}, or {@code metadata_US}. This formatter ensures that each key is
 * alphanumeric if it's not, then an {@link IllegalArgumentException
 * IllegalArgumentException} gets thrown.
 */
public final class PrefixedKeyFormatter implements KeyFormatter {

    private final String prefix;

    public PrefixedKeyFormatter(String prefix) {
        // The underscore is added once here, so prefix "metadata" with key "US" gives
        // "metadata_US".
        this.prefix = prefix + "_";
    }

    private boolean isValidKey(String key) {
        if (key == null || key.length() == 0) {
            return false;
        }
        int numCodePoints = key.length();
        int i = 0;
        while (i < numCodePoints) {
            // Steps by code point, so a surrogate pair is tested as one character.
            int c = key.codePointAt(i);
            if (!Character.isLetterOrDigit(c)) return false;
            i += Character.charCount(c);
        }
        return true;
    }

    @Override
    public String format(Object key) {
        // A null key fails here with NullPointerException, not IllegalArgumentException.
        String keyString = key.toString();
        if (!isValidKey(keyString)) {
            throw new IllegalArgumentException("Invalid key: " + keyString);
        }
        return prefix + key;
    }
}
