/*
 * Gzip-compresses a string in memory.
 */
package gzip

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

fun String.compressGzip(): ByteArray {
    return ByteArrayOutputStream().apply {
        // use closes the gzip stream, which writes its trailer before toByteArray reads the
        // buffer.
        GZIPOutputStream(this).bufferedWriter().use { it.write(this@compressGzip) }
    }.toByteArray()
}
