package units

/**
 * Kilobytes to bytes (1 KB = 1024 bytes).
 */
fun toBytes(kilobytes: Int): Int = kilobytes * 1024
