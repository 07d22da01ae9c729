/*
 * Stores objects as Gson JSON files, one per name, in a json_file_cache subdirectory. Every
 * operation runs on the given coroutine context and resolves its path through fileFor, which
 * creates that subdirectory on demand.
 */
package app.auth.cookies

import com.google.gson.Gson
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException

class JsonFileCache(
    private val directory: File,
    private val gson: Gson,
    private val ioContext: CoroutineContext,
) {

    private fun fileFor(name: String): File {
        val dir = File(directory, "json_file_cache")
        // Load, save and remove all throw IOException when the subdirectory cannot be created.
        if (!dir.isDirectory && !dir.mkdirs()) throw IOException("Cannot create cache directory")
        return File(dir, "${name}.json")
    }

    suspend fun <T> load(name: String, clazz: Class<T>): T? =
        withContext(ioContext) {
            val file = fileFor(name)
            // Returns null when no file exists for the name.
            if (file.isFile) FileReader(file).use { reader ->
                gson.fromJson(reader, clazz)
            } else null
        }

    suspend fun remove(name: String) = withContext(ioContext) { fileFor(name).delete() }

    suspend fun save(name: String, value: Any) = withContext(ioContext) {
        // Replaces any earlier file for the same name.
        FileWriter(fileFor(name)).use { writer ->
            gson.toJson(value, writer)
        }
    }
}
