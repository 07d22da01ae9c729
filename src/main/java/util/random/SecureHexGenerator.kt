package util.random

import java.security.SecureRandom

/**
 * Utility for generating cryptographically secure random hex strings.
 */
internal object SecureHexGenerator {
    /**
     * Generates a secure random hex string of the specified byte length.
     * Each byte produces two hex characters.
     *
     * @param byteCount number of random bytes to generate
     * @return hex string with 2 * byteCount characters
     */
    @JvmStatic
    fun randomHex(byteCount: Int): String {
        // A byteCount of zero gives an empty string.
        val bytes = ByteArray(byteCount)
        SecureRandom().nextBytes(bytes)
        val sb = StringBuilder()
        for (b in bytes) {
            // Masking with 0xFF maps negative bytes into 0..255, and single digits get a leading
            // zero, so 0x0A becomes "0a".
            val h = Integer.toHexString(b.toInt() and 0xFF)
            if (h.length == 1) sb.append('0')
            sb.append(h)
        }
        return sb.toString()
    }
}
