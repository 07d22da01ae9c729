/*
 * Gson deserializer that reads a JSON string as a ZonedDateTime.
 */
package app.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.ZonedDateTime

object ZonedDateTimeDeserializer : JsonDeserializer<ZonedDateTime> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ZonedDateTime {
        // ZonedDateTime.parse expects ISO text with an offset and optional zone id; other text
        // throws DateTimeParseException.
        return ZonedDateTime.parse(json.asString)
    }
}
