/*
 * Gson deserializer that maps a JSON null to null and any other value to a LocalDate.
 */
package app.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.LocalDate

object LocalDateDeserializer : JsonDeserializer<LocalDate?> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalDate? {
        // LocalDate.parse expects the ISO yyyy-MM-dd form; any other text throws
        // DateTimeParseException.
        return if (json.isJsonNull) null else LocalDate.parse(json.asString)
    }
}
